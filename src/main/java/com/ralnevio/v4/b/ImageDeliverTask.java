/*
 * Holds a listener and response until run, then passes the response on with isImmediate false; the
 * listener must be non-null by then.
 */
package com.ralnevio.v4.b;

/** Delivers an image response later, as not immediate. */
class ImageDeliverTask implements Runnable {
    private final ImageLoadListener listener;
    private final ImageResponse response;

    ImageDeliverTask(ImageLoadListener listener, ImageResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onResponse(response, false);
    }
}
