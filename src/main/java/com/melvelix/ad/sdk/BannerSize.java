package com.melvelix.ad.sdk;

/** Banner size option; callers pass null for the default size. */
public class BannerSize {
}
