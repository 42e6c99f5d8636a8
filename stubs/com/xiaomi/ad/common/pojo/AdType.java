// Stand-in for the Mimo ad SDK's AdType: the kind of ad a worker serves.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_REWARDED_VIDEO,
    AD_INTERSTITIAL,
    AD_SPLASH
}
