/*
 * Reports a price failure for its PriceRequest's contract back to that request.
 */
package portfolio.model;

class PriceFailureTask implements Runnable {
    final PriceRequest owner;

    PriceFailureTask(PriceRequest owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.onPriceFailure(this.owner.contract);
    }
}
