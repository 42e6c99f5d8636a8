// Stand-in for the GDT ad SDK's InterstitialAD: loadAD reports onADReceive (or onNoAD for an
// empty posId); show() then opens a plain dialog with an "Interstitial ad" placeholder, once per
// load. closePopupWindow() dismisses it; destroy() also drops the listener and pending answers.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;
import standin.Views;

public class InterstitialAD {
    private final Activity activity;
    private final String posId;
    private AbstractInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        Views.handler().post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            AdError error = StandIn.checkPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        dialog = Views.dialog(activity, Views.placeholder(activity, "Interstitial ad", StandIn.COLOUR), null);
    }

    public void closePopupWindow() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        closePopupWindow();
        dialog = null;
        listener = null;
        destroyed = true;
    }
}
