package com.ads.ad.chuanshanjia;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A Handler on the creating thread's looper that holds its IHandler weakly and hands it each message while it lives. */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> handler;

    public WeakHandler(IHandler handler) {
        this.handler = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler h = handler.get();
        if (h != null) {
            h.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
