/*
 * Base for splash screens: setContentView() installs a black full-screen layout with a centered
 * white loading caption and keeps it in rootGroup for subclasses to add ad views to;
 * getMetaDataValue reads a required manifest meta-data string from the activity itself and throws
 * when the name is absent or unreadable.
 */
package com.ads.ad.base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseSplashActivity extends Activity {

    /**
     * Null until setContentView() has run, so subclasses call that before adding views here.
     */
    protected ViewGroup rootGroup;

    protected void setContentView() {

        rootGroup = new RelativeLayout(this);
        rootGroup.setBackgroundColor(Color.BLACK);

        TextView tv = new TextView(this);
        tv.setText("游戏加载中...");
        // The size is in sp, the TextView default unit.
        tv.setTextSize(30);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootGroup.addView(tv, textParams);

        setContentView(rootGroup);
    }

    public synchronized String getMetaDataValue(String name) {
        String value = null;
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        } catch (Exception e) {
        }
        if (value == null) {
            throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
        }

        return value;
    }


}
