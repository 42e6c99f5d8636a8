// Stand-in for the GDT ad SDK's ADSize: the banner size the caller asks for.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
