package rallero;

/**
 * How each farm status counts for the farms taken together: 1 to 4 disconnected, 5 and 6
 * connected, 0 not counted.
 */
class StatusMapping {
    /**
     * The array is indexed by ordinal, so the codes survive a reordering of the enum. DISPOSED, or
     * any status added without a line here, stays 0.
     */
    static final int[] statusCodes = new int[FarmConnection.Status.values().length];

    static {
        statusCodes[FarmConnection.Status.DISCONNECTED.ordinal()] = 1;
        statusCodes[FarmConnection.Status.CONNECTING.ordinal()] = 2;
        statusCodes[FarmConnection.Status.LOST.ordinal()] = 3;
        statusCodes[FarmConnection.Status.COMPETING_SESSION.ordinal()] = 4;
        statusCodes[FarmConnection.Status.CONNECTED.ordinal()] = 5;
        statusCodes[FarmConnection.Status.AUTHENTICATED.ordinal()] = 6;
    }
}
