/*
 * Ad object contract: a publisher id, a listener, and loading with a request.
 */
package com.ralnevio.ads;

import com.ralnevio.listener.AdListener;

public interface AdParams {
    void setPublisherId(String publisherId);

    void setAdListener(AdListener listener);

    void loadAd(AdRequest request);
}
