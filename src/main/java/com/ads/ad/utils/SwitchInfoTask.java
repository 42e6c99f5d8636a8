/*
 * Fetches ad switch settings over HTTP on a background thread, writes them into MultiAd's static
 * fields, and then calls back through SwitchCallback. doInBackground builds the query from
 * manifest metadata, the app version and an optional device id, then reads and parses the JSON
 * reply. successDo runs only when "result" is 0, "value" is true, and "proportion" and "parmvalue"
 * parse. A non-200 status, a URL, IO or JSON error, a non-zero result or a false value runs
 * defaultDo instead. Both callbacks run on the worker thread, not the UI thread.
 */
package com.ads.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ads.ad.MultiAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取开关参数
 */
public class SwitchInfoTask extends AsyncTask<Void, Void, Void> {
    public static String SWITCH_URL = "http://adconf.adconfig.example/check?appid=900073&channeid=000078";

    private Activity mContext;
    private SwitchCallback callback;
    /**
     * Filled in by getSwitchUrl; an empty value leaves the device id out of the query.
     */
    private String imei = "";
    private String appversion;
    /**
     * Ends in "?", so getSwitchUrl starts the query directly with appid=.
     */
    private static final String HOST = "http://adconftest.adconfig.example/api/getadconf?";

    public SwitchInfoTask(Activity context, SwitchCallback callback) {
        // Rejected at construction because every path through getSwitchInfo ends by calling the
        // callback.
        if (callback == null) {
            throw new NullPointerException("SwitchCallback 不能为空");
        }
        this.callback = callback;
        this.mContext = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Returns no result, so onPostExecute has nothing to deliver; all callback calls come from
        // this thread.
        getSwitchInfo();
        return null;
    }

    private void getSwitchInfo() {
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(getSwitchUrl());
            conn = (HttpURLConnection) url.openConnection();
            // The first getResponseCode sends the request; the check below reads the same status.
            LLog.e(getClass(), "conn.getResponseCode() :" + conn.getResponseCode());
            // Only status 200 is parsed; for example, 304 or 500 goes straight to defaultDo.
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                parseSwitchInfo(inputStream, callback);

            } else {
                callback.defaultDo();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            callback.defaultDo();
        } catch (IOException e) {
            e.printStackTrace();
            callback.defaultDo();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.defaultDo();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    private static void parseSwitchInfo(InputStream inputStream, SwitchCallback callback) throws IOException, JSONException {
        String line;
        StringBuffer sb = new StringBuffer();
        // Lines are joined without separators, which leaves the JSON valid. The reader uses the
        // platform default charset.
        InputStreamReader isr = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(isr);
        while((line=reader.readLine()) != null){
            sb.append(line);
        }
        String switchInfo = sb.toString();
        LLog.e(SwitchInfoTask.class,"switch info : "+switchInfo);

        JSONObject jsonObject = new JSONObject(sb.toString());
        // getInt throws if "result" is missing, and the caller turns that into defaultDo. With
        // {"result":1}, the switch is turned off.
        if (jsonObject.getInt("result") == 0) {
            // optBoolean gives false for a missing or non-boolean "value", so that reply goes to
            // defaultDo without touching proportions or parmvalue.
            MultiAd.bSwitch = jsonObject.optBoolean("value");
            if (MultiAd.bSwitch) {
                JSONObject proportion = jsonObject.getJSONObject("proportion");
                // optInt gives 0 for a missing key; for example, {"1":50,"2":50} leaves
                // proportion3 and proportion4 at 0.
                MultiAd.proportion1 = proportion.optInt("1");
                MultiAd.proportion2 = proportion.optInt("2");
                MultiAd.proportion3 = proportion.optInt("3");
                MultiAd.proportion4 = proportion.optInt("4");
                LLog.e(SwitchInfoTask.class,"MultiAd.proportion1 : "+MultiAd.proportion1);
                LLog.e(SwitchInfoTask.class,"MultiAd.proportion2 : "+MultiAd.proportion2);
                LLog.e(SwitchInfoTask.class,"MultiAd.proportion3 : "+MultiAd.proportion3);
                LLog.e(SwitchInfoTask.class,"MultiAd.proportion4 : "+MultiAd.proportion4);

                // Each inner object becomes a string map stored under its outer key; for example,
                // {"3":{"appid":"x"}} stores the map appid=x under "3". A JSONException partway
                // through leaves the fields already written in place before defaultDo runs.
                JSONObject parm = jsonObject.getJSONObject("parmvalue");
                Iterator<String> keyIterator = parm.keys();
                while (keyIterator.hasNext()) {
                    String parmKey = keyIterator.next();
                    JSONObject parmItem = parm.getJSONObject(parmKey);
                    Iterator<String> itemIterator = parmItem.keys();
                    Map<String, String> parmMap = new ConcurrentHashMap<String, String>();
                    while (itemIterator.hasNext()) {
                        String itemKey = itemIterator.next();
                        // optString turns numbers and booleans into their text form.
                        String itemValue = parmItem.optString(itemKey);
                        parmMap.put(itemKey, itemValue);
                    }
                    // Replaces any earlier map under the same key; keys missing from this reply
                    // keep their earlier entries.
                    MultiAd.parmvalue.put(parmKey, parmMap);
                }
                // Runs only after every MultiAd field has been written.
                callback.successDo();
            } else {
                callback.defaultDo();

            }
        } else {
            // Only a non-zero result sets the switch off explicitly here; in the false-value
            // branch, optBoolean has already stored false.
            MultiAd.bSwitch = false;
            callback.defaultDo();

        }
    }

    private String getSwitchUrl() {
        imei = getIMEI();
        appversion = getVersionName();
        // The metadata values and the version name are concatenated as they are.
        String url = HOST + "appid=" + DataUtils.getMetaDataValue(mContext, "AD_APPID") + "&channel=" + DataUtils.getMetaDataValue(mContext, "AD_APPCHANNEL") + "&appversion=" + appversion + "&version=" + DataUtils.getMetaDataValue(mContext, "AD_APPVERSION");
        // Logged without the device id.
        LLog.e(getClass(), "getSwichInfo url : " + url);

        // Appended after the log line, and only when getIMEI returned a non-empty id.
        if (!TextUtils.isEmpty(imei)) {
            url += "&imei=" + imei;
        }
        return url;
    }

    private String getIMEI() {
        // Never returns null: a failed service lookup, a throwing getDeviceId or a null id all
        // give "".
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imei == null) {
                imei = "";
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getVersionName() {
        // Falls back to "unknow" when the package lookup fails or versionName is null or empty.
        String result = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            result = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            result = "unknow";
        }
        return  result;
    }

    /**
     * Each run calls at most one of these, and only from the background thread.
     */
    public interface SwitchCallback {
        void successDo();

        void defaultDo();
    }
}
