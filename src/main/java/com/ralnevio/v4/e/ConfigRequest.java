/*
 * Fetches the remote ad configuration and hands it to AdConfigManager. startConfigRefresh starts
 * ConfigFetchThread at once and posts ConfigRetryTask for an hour later, guarded by the static
 * started flag and lastDomain. parseConfig selects the block for the app's version name, falls
 * back to the "x.x" block, and applies it. As a BaseHttpRequest, it supplies the config URL, no
 * entity, and a pid parameter.
 */
package com.ralnevio.v4.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnevio.util.SharedStore;
import com.ralnevio.v4.o.BaseHttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends BaseHttpRequest {

    static boolean started;

    private static String lastLogoUrl = "";
    static String lastDomain = "";

    private String publisherId = null;

    public ConfigRequest() {

    }

    public static void startConfigRefresh(Context ctx, String publisherId) {
        // Returns early only when a refresh has already started and lastDomain equals the current
        // platform name, so a platform change triggers a new fetch.
        if (started && lastDomain.equals(ReportConfig.platformName))
            return;
        started = true;
        // A Handler created without a Looper argument uses the calling thread's Looper, so this
        // must be called from a thread that has one.
        Handler h = new Handler();
        h.postDelayed(new ConfigRetryTask(ctx, publisherId), 3600000);

        ConfigFetchThread config = new ConfigFetchThread(publisherId, ctx);
        config.start();
    }

    static void parseConfig(Context ctx, String config) throws JSONException,
            PackageManager.NameNotFoundException {
        JSONObject json = new JSONObject(config);
        PackageManager pm = ctx.getPackageManager();
        String versionName = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;

        // Under lenovo the config sits in data.sdkCfg, and the gdtlogourl from data is the
        // fallback logo URL.
        if( ReportConfig.platformName.equals("lenovo")){
        	JSONObject data = json.getJSONObject("data");
            json = data.getJSONObject("sdkCfg");
            lastLogoUrl = data.optString("gdtlogourl");
        }
        
        // For example, versionName 2.3 uses the "2.3" block if present and "x.x" otherwise; with
        // neither, the saved setting is deleted while the in-memory config stays.
        if (json.has(versionName)) {
            lastLogoUrl = json.optString("gdtlogourl", lastLogoUrl);
        } else if (json.has("x.x")) {
            versionName = "x.x";
            lastLogoUrl = json.optString("gdtlogourl", lastLogoUrl);
        } else {
            SharedStore.remove("setting");
            return;
        }
        JSONObject versionConfig = json.getJSONObject(versionName);
        AdConfigManager.getInstance().applyConfig(versionConfig);
    }

    public void setPublisherId(String id) {
        publisherId = id;
    }

    @Override
    public HttpEntity getEntity(Context ctx) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public String getUrl() {
        return ReportConfig.configUrl;
    }

    @Override
    public void getParams(Bundle params) {
        if( !TextUtils.isEmpty(publisherId))
            params.putString("pid", publisherId);
    }
}
