/*
 * Runs the config request off the calling thread; any failure in the request or in parseConfig is
 * logged and the thread ends.
 */
package com.ralnevio.v4.e;

import android.content.Context;

import com.ralnevio.util.PBLog;

/** Fetches the ad config for a publisher id and hands it to ConfigRequest.parseConfig. */
class ConfigFetchThread extends Thread {
    private final String publisherId;
    private final Context ctx;

    ConfigFetchThread(String publisherId, Context ctx) {
        this.publisherId = publisherId;
        this.ctx = ctx;
    }

    @Override
    public void run() {
        ConfigRequest request = new ConfigRequest();
        request.setPublisherId(publisherId);
        try {
            ConfigRequest.parseConfig(ctx, request.execute(ctx));
            // Reached only when both the request and parsing succeed, so lastDomain holds the
            // platform name of the last successful fetch.
            ConfigRequest.lastDomain = ReportConfig.platformName;
        } catch (Exception e) {
            PBLog.e("config fetch failed: " + e);
        }
    }
}
