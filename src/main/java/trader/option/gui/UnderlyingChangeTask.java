package trader.option.gui;

/**
 * Shows the trader's new underlying on the page, and refreshes the page's window.
 */
class UnderlyingChangeTask implements Runnable {
    final OptionTraderPage owner;

    UnderlyingChangeTask(OptionTraderPage owner) {
        this.owner = owner;
    }

    /**
     * All the work is done by the page; this task only carries the page to the later run.
     */
    public void run() {
        OptionTraderPage.underlyingChangedOf(owner);
    }
}
