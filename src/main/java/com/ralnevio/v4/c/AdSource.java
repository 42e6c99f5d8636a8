/*
 * Ad networks an ad can come from: CHANCE or GDT.
 */
package com.ralnevio.v4.c;

public enum AdSource {
    CHANCE, GDT
}
