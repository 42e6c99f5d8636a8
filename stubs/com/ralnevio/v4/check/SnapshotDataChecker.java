// Stand-in for the ad engine's installed-apps snapshot check: keeps its context only.
package com.ralnevio.v4.check;

import android.content.Context;

public class SnapshotDataChecker implements Checker {
    private final Context context;

    public SnapshotDataChecker(Context context) {
        this.context = context;
    }
}
