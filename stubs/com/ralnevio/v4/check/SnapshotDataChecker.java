// Stand-in for the ad engine's installed-apps snapshot check: it checks nothing.
package com.ralnevio.v4.check;

import android.content.Context;

public class SnapshotDataChecker implements Checker {
    public SnapshotDataChecker(Context context) {
    }
}
