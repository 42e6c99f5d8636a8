// Stand-in for the ad engine's session tracker: a singleton whose calls only log.
package com.ralnevio.v4.session;

import android.content.Context;
import android.util.Log;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        Log.d("SessionManager", "init");
    }

    public void release() {
        Log.d("SessionManager", "release");
    }
}
