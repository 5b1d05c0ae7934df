package scanner;

/**
 * Offers the scanner's new default layout, on the UI thread, when the scan parameters ask for it.
 */
class LayoutOfferTask implements Runnable {
    private final ScannerManager manager;

    LayoutOfferTask(ScannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Each run offers again; the task keeps no record of an earlier offer.
        ScannerManager.openLayoutWindowFor(manager);
    }
}
