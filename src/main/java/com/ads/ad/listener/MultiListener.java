/*
 * Ad network ids passed to every listener callback, plus the shared error callback.
 */
package com.ads.ad.listener;

public interface MultiListener {
    public static final int MULTIAD = 0;
    public static final int GDTAD = 1;
    public static final int CSJAD = 2;
    public static final int MIAD = 3;
    public static final int LENOVOAD = 4;
    void onError(int adpid, int code, String message);
}
