package trader.option.gui;

/**
 * Shows the page's trading activity and quotes anew (after an account event or a change of its
 * check box).
 */
class RefreshTask implements Runnable {
    final OptionTraderPage owner;

    RefreshTask(OptionTraderPage owner) {
        this.owner = owner;
    }

    public void run() {
        // Activity first; then the quote panel applies the current settings to what it shows.
        OptionTraderPage.getModelOf(owner).getActivityContext().refresh();
        owner.getQuotePanel().updateConfig();
    }
}
