/*
 * Reads a string from the application's manifest meta-data and never returns null: an unknown
 * package, a missing name or a non-string value each ends in a RuntimeException.
 */
package com.ads.ad.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DataUtils {
    /**
     * 从清单获取配置信息: the same lookup as BaseAd.getMetaDataValue, for any context.
     */
    public static String getMetaDataValue(Context context, String name) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        // metaData is null when the application declares no meta-data at all; that case then fails
        // like a missing name.
        String value = metaData == null ? null : metaData.getString(name);
        if (value == null) {
            throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
        }
        return value;
    }
}
