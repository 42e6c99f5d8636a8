// Shared helpers for the CSJ ad SDK stand-ins (not a class of the real SDK): main-looper
// delivery and the plain placeholder views that stand in for creatives.
package com.bytedance.sdk.openadsdk;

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

final class StandIn {
    /** onError code for an empty or null codeId. */
    static final int EMPTY_CODE_ID = 400;
    /** The one interaction type the stand-in ads report with onAdShow/onAdClicked. */
    static final int INTERACTION_TYPE = 0;

    private StandIn() {
    }

    static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFD84315);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A small button such as "×" or "Skip", laid over the top-right corner of an ad by frame(). */
    static TextView corner(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(16, 4, 16, 4);
        return view;
    }

    static FrameLayout frame(View body, View corner) {
        FrameLayout frame = new FrameLayout(body.getContext());
        frame.addView(body, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(corner, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Shows ad in a plain dialog with a "×" that dismisses it. */
    static Dialog dialog(Context context, View ad, DialogInterface.OnDismissListener onDismiss) {
        TextView close = corner(context, "×");
        FrameLayout content = frame(ad, close);
        content.setMinimumHeight(400);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        dialog.setOnDismissListener(onDismiss);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
