/*
 * Download and receive failures arrive as PBException, which carries an error code; the other
 * events take no arguments.
 */
package com.ralnevio.listener;

import com.ralnevio.exception.PBException;

/** Callbacks of every Chance ad object. */
public interface AdListener {
    void onClickAd();

    void onDismissScreen();

    void onFailedToDownloadAd(PBException error);

    void onFailedToReceiveAd(PBException error);

    void onPresentScreen();

    void onReceiveAd();
}
