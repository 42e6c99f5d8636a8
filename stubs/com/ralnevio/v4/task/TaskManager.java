// Stand-in for the ad engine's background task runner: a singleton whose calls only log.
package com.ralnevio.v4.task;

import android.content.Context;
import android.util.Log;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    public static TaskManager getInstance(Context context) {
        return instance;
    }

    public void start() {
        Log.d("TaskManager", "start");
    }

    public void stop() {
        Log.d("TaskManager", "stop");
    }
}
