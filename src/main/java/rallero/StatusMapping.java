package rallero;

/**
 * How each farm status counts for the farms taken together: 1 to 4 disconnected, 5 and 6
 * connected, 0 not counted.
 */
class StatusMapping {
    /**
     * The array is indexed by ordinal, so reordering or adding Status constants moves the slots.
     * DISPOSED keeps 0 and is not counted.
     */
    static final int[] a = new int[FarmConnection.Status.values().length];

    static {
        a[FarmConnection.Status.DISCONNECTED.ordinal()] = 1;
        a[FarmConnection.Status.CONNECTING.ordinal()] = 2;
        a[FarmConnection.Status.LOST.ordinal()] = 3;
        a[FarmConnection.Status.COMPETING_SESSION.ordinal()] = 4;
        a[FarmConnection.Status.CONNECTED.ordinal()] = 5;
        a[FarmConnection.Status.AUTHENTICATED.ordinal()] = 6;
    }
}
