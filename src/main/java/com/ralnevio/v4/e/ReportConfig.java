/*
 * Holds process-wide settings in public static non-final fields: a debug flag, a platform name,
 * and the ad and config endpoint URLs.
 */
package com.ralnevio.v4.e;

public class ReportConfig {
	
	public static boolean debug = false;
	public static String platformName = "lenovo";
	public static String adUrl = "http://adcore.adplatform.example/adxcore/url";
	public static String configUrl = "http://adcore.adplatform.example/adxcore/config";
	
}
