package trader.option.gui;

/**
 * Loads the chain of the page's trader again, once its underlying's contract changed.
 */
class EcChangedTask implements Runnable {
    final OptionTraderPage owner;

    EcChangedTask(OptionTraderPage owner) {
        this.owner = owner;
    }

    public void run() {
        // This delegates entirely to the page's refresh, on the calling thread.
        owner.refresh();
    }
}
