/*
 * Callbacks for a rewarded video; onComplete reports the watched video.
 */
package com.ads.ad.listener;

import java.io.Serializable;

public interface MultiRewardListener extends Serializable, MultiListener {
    void onComplete(int adpid);
}
