/*
 * Routes the outcome of an image load to a NetworkImageView. An error shows the view's error
 * resource when its id is nonzero and then goes to the view's own loadListener. A bitmap is set
 * and forwarded the same way, while a null bitmap only falls back to the default resource.
 */
package com.ralnevio.v4.b;

import android.graphics.Bitmap;

import com.ralnevio.v4.a.RequestError;

class ImageViewLoadListener implements ImageLoadListener {
    final NetworkImageView target;
    final boolean fadeIn;

    ImageViewLoadListener(NetworkImageView target, boolean fadeInNetworkImage) {
        this.target = target;
        fadeIn = fadeInNetworkImage;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        if (target.errorImageResId != 0) {
            target.setImageResource(target.errorImageResId);
        }
        if (target.loadListener != null) {
            target.loadListener.onErrorResponse(error);
        }
    }

    @Override
    public void onResponse(final ImageResponse response, boolean isImmediate) {
        // Immediate results with fade-in on are posted to the view's queue as an ImageDeliverTask
        // and are not applied here.
        if (isImmediate && fadeIn) {
            target.post(new ImageDeliverTask(this, response));
            return;
        }

        Bitmap bmp = response.getBitmap();
        if (bmp != null) {
            target.setImageBitmap(bmp);
            if (target.loadListener != null) {
                target.loadListener.onResponse(response, isImmediate);
            }
        } else {
            if (target.defaultImageResId != 0) {
                target.setImageResource(target.defaultImageResId);
            }
        }
    }
}
