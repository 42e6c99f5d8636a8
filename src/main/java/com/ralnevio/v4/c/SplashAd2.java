/*
 * A splash ad handle that can be shown and destroyed.
 */
package com.ralnevio.v4.c;

public interface SplashAd2 {
    void show();

    void destroy();
}
