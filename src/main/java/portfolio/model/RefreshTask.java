package portfolio.model;

/**
 * Reports a failed price request for the owner's contract to onPriceFailure.
 */
class RefreshTask implements Runnable {
    final PriceRequest owner;

    RefreshTask(PriceRequest owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.onPriceFailure(this.owner.contract);
    }
}
