// Stand-in for the ad engine's session tracker: a singleton that keeps the context between init
// and release, and logs each.
package com.ralnevio.v4.session;

import android.content.Context;
import android.util.Log;

public class SessionManager {
    private static final String TAG = "SessionManager";
    private static SessionManager instance;

    private Context context;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.d(TAG, "init");
    }

    public void release() {
        context = null;
        Log.d(TAG, "release");
    }
}
