package trader.option.gui;

/**
 * Shows the trader's new underlying on the page, and refreshes the page's window.
 */
class ConfigListener implements Runnable {
    final OptionTraderPage owner;

    ConfigListener(OptionTraderPage owner) {
        this.owner = owner;
    }

    public void run() {
        // This runs on whatever thread calls run(); there is no hop to the event thread here.
        OptionTraderPage.underlyingChangedOf(owner);
    }
}
