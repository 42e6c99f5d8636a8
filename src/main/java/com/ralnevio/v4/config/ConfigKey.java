/*
 * Key names of the app identifier and app version config entries.
 */
package com.ralnevio.v4.config;

public class ConfigKey {
    public static final String appIdentifier = "appIdentifier";
    public static final String appVersion = "appVersion";
}
