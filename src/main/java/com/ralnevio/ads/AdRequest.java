package com.ralnevio.ads;

/** One ad request; it carries no options. */
public class AdRequest {
}
