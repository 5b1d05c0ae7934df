package trader.workspace.predefined;

/**
 * Entry in the client's listener list for a layout made without trading permission, naming the
 * layout it belongs to.
 */
class RestrictedLayoutEntry {
    /**
     * The layout the entry belongs to; set once, at construction.
     */
    final PredefinedMainWindow owner;

    RestrictedLayoutEntry(final PredefinedMainWindow owner) {
        this.owner = owner;
    }
}
