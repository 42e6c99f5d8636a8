// Shared helpers for the Mimo ad SDK stand-ins (not a class of the real SDK): main-looper
// delivery, the id and readiness check, and the plain placeholder views that stand in for
// creatives.
package com.miui.zeus.mimo.sdk.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;

final class StandIn {
    static final String NOT_READY = "Mimo SDK is not ready";
    static final String EMPTY_ID = "ad id is empty";
    static final String NOT_LOADED = "ad is not loaded";

    private StandIn() {
    }

    static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Why a load of adId fails now, or null when it can load. */
    static String check(String adId) {
        if (!MimoSdk.isSdkReady()) {
            return NOT_READY;
        }
        return adId == null || adId.isEmpty() ? EMPTY_ID : null;
    }

    static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2E7D32);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Shows ad in a plain dialog with a "×" that dismisses it. */
    static Dialog dialog(Context context, View ad, DialogInterface.OnDismissListener onDismiss) {
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(16, 4, 16, 4);
        FrameLayout content = new FrameLayout(context);
        content.setMinimumHeight(400);
        content.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        content.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        dialog.setOnDismissListener(onDismiss);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
