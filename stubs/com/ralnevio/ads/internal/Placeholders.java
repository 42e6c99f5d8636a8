// Stand-in helper for the ad engine (not a class of the real SDK): the plain views and dialogs
// that the stand-in ad objects show in place of real creatives. Public only because its users
// live in three packages (com.ralnevio.ads, com.ralnevio.ads.internal, com.melvelix.ad.sdk).
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public final class Placeholders {
    public static final int BANNER_COLOUR = 0xFF1565C0;
    public static final int INTERSTITIAL_COLOUR = 0xFF2E7D32;
    public static final int VIDEO_COLOUR = 0xFF212121;
    public static final int SPLASH_COLOUR = 0xFFEF6C00;
    public static final int RECOMMEND_COLOUR = 0xFF6A1B9A;

    private Placeholders() {
    }

    /** A handler on the main looper; each ad object owns one, so destroy cancels only its own callbacks. */
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** A plain, visible, clickable text block with a solid background. */
    public static TextView view(Context context, String text, int colour) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setClickable(true);
        return view;
    }

    /** A plain dialog holding the given view; full screen or a normal window. Not shown yet. */
    public static Dialog dialog(Activity activity, View content, boolean fullScreen) {
        Dialog dialog = fullScreen
                ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return dialog;
    }

    /** Takes the view out of whatever holds it; harmless for null or a detached view. */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
