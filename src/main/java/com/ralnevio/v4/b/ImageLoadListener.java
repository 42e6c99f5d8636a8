/*
 * Receives a loaded image with an immediacy flag, and errors through ErrorListener.
 */
package com.ralnevio.v4.b;

import com.ralnevio.v4.a.ErrorListener;

public interface ImageLoadListener extends ErrorListener {
    void onResponse(ImageResponse response, boolean isImmediate);
}
