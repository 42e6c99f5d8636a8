// Shared constants of the Mimo ad SDK stand-ins (not a class of the real SDK): the placeholder
// colour, the failure messages and the id and readiness check.
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.MimoSdk;

final class StandIn {
    /** Background of the Mimo placeholders. */
    static final int COLOUR = 0xFF2E7D32;
    static final String NOT_READY = "Mimo SDK is not ready";
    static final String EMPTY_ID = "ad id is empty";
    static final String NOT_LOADED = "ad is not loaded";

    private StandIn() {
    }

    /** Why a load of adId fails now, or null when it can load. */
    static String check(String adId) {
        if (!MimoSdk.isSdkReady()) {
            return NOT_READY;
        }
        return adId == null || adId.isEmpty() ? EMPTY_ID : null;
    }
}
