/*
 * Checks that ImageViewLoadListener shows a loaded bitmap, the default image for a response with
 * no bitmap, or the error image on a NetworkImageView, and passes calls on to the view's own
 * loadListener. Built with true as its second argument, it leaves the current drawable in place
 * until the main looper runs.
 */
package com.ralnevio.v4.b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.ralnevio.v4.a.RequestError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewLoadListenerTest {
    @Test
    public void imageErrorAndDefaultImagesAndFadeIn() {
        // A real, set-up activity gives the view a window and resources, so drawables can be
        // created from resource ids.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkImageView v = new NetworkImageView(a);
        a.setContentView(v);
        v.defaultImageResId = android.R.drawable.ic_menu_add;
        v.errorImageResId = android.R.drawable.ic_delete;
        List<Object> got = new ArrayList<>();
        // Records each call that reaches the view's listener, in order: the isImmediate flag of a
        // response, or the error object itself.
        v.loadListener = new ImageLoadListener() {
            public void onResponse(ImageResponse response, boolean isImmediate) {
                got.add(isImmediate);
            }

            public void onErrorResponse(RequestError error) {
                got.add(error);
            }
        };
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ImageViewLoadListener l = new ImageViewLoadListener(v, false);
        l.onResponse(new ImageResponse(b), true);
        assertSame(b, ((BitmapDrawable) v.getDrawable()).getBitmap());
        // An ImageResponse without a bitmap makes the view show defaultImageResId; the Robolectric
        // shadow tells which resource the drawable was created from.
        l.onResponse(new ImageResponse(null), false);
        assertEquals(v.defaultImageResId, shadowOf(v.getDrawable()).getCreatedFromResId());
        RequestError e = new RequestError("x");
        l.onErrorResponse(e);
        assertEquals(v.errorImageResId, shadowOf(v.getDrawable()).getCreatedFromResId());

        // With true, the bitmap is not set during onResponse; the error image from the previous
        // step stays until the main looper is idled.
        new ImageViewLoadListener(v, true).onResponse(new ImageResponse(b), true);
        assertEquals(v.errorImageResId, shadowOf(v.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(b, ((BitmapDrawable) v.getDrawable()).getBitmap());
        // Only three entries arrive from four calls, so this checks both which calls were passed
        // on and their order.
        assertEquals(Arrays.asList(true, e, false), got);
    }
}
