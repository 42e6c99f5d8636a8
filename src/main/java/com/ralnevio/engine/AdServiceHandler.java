/*
 * Keeps ChanceAdService's client Messengers and fans engine messages out to them: attach and
 * detach messages carry the client in replyTo, while progress and pop-dialog messages are copied
 * to each registered client.
 */
package com.ralnevio.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** The service's message handler: keeps the bound clients and passes engine messages on to them. */
public class AdServiceHandler extends Handler {
    private final ChanceAdService service;

    public AdServiceHandler(ChanceAdService service) {
        // The handler uses the main looper whatever thread builds it, so its reads and writes of
        // service.clients happen on the main thread.
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ChanceAdService.MSG_ATTACH_SERVICE:
                // A message without replyTo is ignored, and the contains check keeps a client that
                // attaches twice from getting each broadcast twice.
                if (msg.replyTo != null && !service.clients.contains(msg.replyTo)) {
                    service.clients.add(msg.replyTo);
                }
                break;
            case ChanceAdService.MSG_DETACH_SERVICE:
                service.clients.remove(msg.replyTo);
                break;
            case ChanceAdService.MSG_UPDATE_PROGRESS:
            case ChanceAdService.MSG_SHOW_POP_DIALOG:
                for (Messenger client : service.clients) {
                    try {
                        // Each client gets its own copy, because msg belongs to the current
                        // dispatch and the looper recycles it once handleMessage returns.
                        client.send(Message.obtain(msg));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
