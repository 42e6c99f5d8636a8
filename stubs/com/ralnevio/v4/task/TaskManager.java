// Stand-in for the ad engine's background task runner: a singleton that keeps the context and a
// started/stopped state, and logs each change.
package com.ralnevio.v4.task;

import android.content.Context;
import android.util.Log;

public class TaskManager {
    private static final String TAG = "TaskManager";
    private static TaskManager instance;

    private final Context context;
    private boolean started;

    private TaskManager(Context context) {
        this.context = context;
    }

    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void start() {
        started = true;
        Log.d(TAG, "start");
    }

    public void stop() {
        started = false;
        Log.d(TAG, "stop");
    }
}
