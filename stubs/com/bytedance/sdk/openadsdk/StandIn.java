// Shared constants of the CSJ ad SDK stand-ins (not a class of the real SDK).
package com.bytedance.sdk.openadsdk;

final class StandIn {
    /** Background of the CSJ placeholders. */
    static final int COLOUR = 0xFFD84315;
    /** onError code for an empty or null codeId. */
    static final int EMPTY_CODE_ID = 400;
    /** The one interaction type the stand-in ads report with onAdShow/onAdClicked. */
    static final int INTERACTION_TYPE = 0;

    private StandIn() {
    }
}
