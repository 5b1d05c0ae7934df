package trader.workspace.predefined;

/**
 * Entry in the client's listener list for a layout made without trading permission, naming the
 * layout it belongs to.
 */
class ToggleHandler {
    /**
     * There is no equals, so two handlers for the same owner are separate entries.
     */
    final PredefinedMainWindow owner;

    ToggleHandler(final PredefinedMainWindow owner) {
        this.owner = owner;
    }
}
