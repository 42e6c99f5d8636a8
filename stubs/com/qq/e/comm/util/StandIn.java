// Shared helpers for the GDT ad SDK stand-ins (not a class of the real SDK): main-looper
// delivery, the placement id check, and the plain placeholder views that stand in for creatives.
package com.qq.e.comm.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandIn {
    /** Error code for an empty or null posId. */
    public static final int EMPTY_POS_ID = 400;
    /** Error code for showing an ad that is not loaded (or was already shown). */
    public static final int NOT_LOADED = 409;

    private StandIn() {
    }

    /** A handler on the main looper; every stand-in callback goes through one. */
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The error for an empty or null posId, or null when the id is usable. */
    public static AdError checkPosId(String posId) {
        return posId == null || posId.isEmpty() ? new AdError(EMPTY_POS_ID, "posId is empty") : null;
    }

    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A small button such as "×", laid over the top-right corner of an ad by frame(). */
    public static TextView corner(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(16, 4, 16, 4);
        return view;
    }

    public static FrameLayout frame(View body, View corner) {
        FrameLayout frame = new FrameLayout(body.getContext());
        frame.addView(body, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(corner, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return frame;
    }

    public static void fill(ViewGroup parent, View child) {
        parent.addView(child, new ViewGroup.LayoutParams(-1, -1));
    }

    /** Shows ad in a plain dialog with a "×" that dismisses it. */
    public static Dialog dialog(Context context, View ad, DialogInterface.OnDismissListener onDismiss) {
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
