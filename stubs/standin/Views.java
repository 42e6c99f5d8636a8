// Shared helper of the stand-ins in stubs/ (not a class of any real SDK): main-looper delivery and
// the plain views and dialogs that the stand-in ads show in place of real creatives.
package standin;

import android.app.Activity;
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
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Views {
    private Views() {
    }

    /** A handler on the main looper; every stand-in callback goes through one. */
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    /** A plain, visible text block: white text on a solid colour. */
    public static TextView placeholder(Context context, String label, int colour) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** A small button such as "×" or "Skip", laid over the top-right corner of an ad by frame(). */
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

    /** Takes the view out of whatever holds it; harmless for null or a detached view. */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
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

    /** A plain dialog holding the given view, full screen or a normal window; not shown yet. */
    public static Dialog plainDialog(Activity activity, View content, boolean fullScreen) {
        Dialog dialog = fullScreen
                ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return dialog;
    }
}
