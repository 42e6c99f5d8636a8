package com.ralnevio.v4.b;

import android.content.Context;
import android.widget.ImageView;

/** An ImageView for a network image, with its default and error images. */
public class NetworkImageView extends ImageView {
    int defaultImageResId;
    int errorImageResId;
    ImageLoadListener loadListener;

    public NetworkImageView(Context context) {
        super(context);
    }
}
