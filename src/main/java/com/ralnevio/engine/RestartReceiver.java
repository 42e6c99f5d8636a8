/*
 * Listens for broadcasts on behalf of the ad service it was built with and, on the restart action,
 * starts that service class again.
 */
package com.ralnevio.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Restarts the ad service when asked with ACTION_RESTART. */
public class RestartReceiver extends BroadcastReceiver {
    private final ChanceAdService service;

    public RestartReceiver(ChanceAdService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (EngineConstants.ACTION_RESTART.equals(intent.getAction())) {
            // The service itself is the context, so the restart does not depend on the receiver's
            // context argument.
            Intent restart = new Intent(service, ChanceAdService.class);
            restart.putExtra("restart_by_me", true);
            service.startService(restart);
        }
    }
}
