/*
 * Delivers a fetched amount for its PriceRequest's contract through onPriceSuccess.
 */
package portfolio.model;

class ValueUpdateTask implements Runnable {
    final PriceRequest owner;
    final double amount;

    ValueUpdateTask(PriceRequest owner, double amount) {
        this.owner = owner;
        this.amount = amount;
    }

    public void run() {
        this.owner.onPriceSuccess(this.owner.contract, this.amount);
    }
}
