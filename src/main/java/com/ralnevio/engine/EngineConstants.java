/*
 * Shared strings of the ad engine: intent actions for restarting and for service state, and the
 * config store name with its interval and enabled keys.
 */
package com.ralnevio.engine;

public class EngineConstants {
    public static final String ACTION_RESTART = "com.ralnevio.action.RESTART";
    public static final String ACTION_SERVICE_RESTARTED = "com.ralnevio.action.SERVICE_RESTARTED";
    public static final String ACTION_SERVICE_STOPPED = "com.ralnevio.action.SERVICE_STOPPED";
    public static final String CONFIG_NAME = "engine";
    public static final String KEY_INTERVAL = "interval";
    public static final String KEY_ENABLED = "enabled";
}
