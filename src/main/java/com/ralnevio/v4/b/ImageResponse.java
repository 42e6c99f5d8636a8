/*
 * Wraps one Bitmap in a final field for delivery to an image listener.
 */
package com.ralnevio.v4.b;

import android.graphics.Bitmap;

public class ImageResponse {
    private final Bitmap bitmap;

    public ImageResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
