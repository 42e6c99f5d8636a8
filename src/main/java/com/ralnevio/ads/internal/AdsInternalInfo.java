package com.ralnevio.ads.internal;

/** Only its name is used, as a log tag. */
public class AdsInternalInfo {
}
