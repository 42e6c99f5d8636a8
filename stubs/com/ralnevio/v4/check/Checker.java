// Stand-in for the ad engine's periodic check: a marker for what AlarmCheckManager runs.
package com.ralnevio.v4.check;

public interface Checker {
}
