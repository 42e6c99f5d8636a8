package com.ralnevio.v4.e;

import android.content.Context;

/** Fetches the config again once the hour is up. */
class ConfigRetryTask implements Runnable {
    private final Context ctx;
    private final String publisherId;

    ConfigRetryTask(Context ctx, String publisherId) {
        this.ctx = ctx;
        this.publisherId = publisherId;
    }

    @Override
    public void run() {
        new ConfigFetchThread(publisherId, ctx).start();
    }
}
