// Shared constants of the GDT ad SDK stand-ins (not a class of the real SDK): the placeholder
// colour, the error codes and the placement id check.
package com.qq.e.comm.util;

public final class StandIn {
    /** Background of the GDT placeholders. */
    public static final int COLOUR = 0xFF1565C0;
    /** Error code for an empty or null posId. */
    public static final int EMPTY_POS_ID = 400;
    /** Error code for showing an ad that is not loaded (or was already shown). */
    public static final int NOT_LOADED = 409;

    private StandIn() {
    }

    /** The error for an empty or null posId, or null when the id is usable. */
    public static AdError checkPosId(String posId) {
        return posId == null || posId.isEmpty() ? new AdError(EMPTY_POS_ID, "posId is empty") : null;
    }
}
