/*
 * Holds five pairs of a price or rate with its size, each written by its own setter with no
 * checks. The values are read back only together, as one line of text from toString. Nothing ties
 * a price to its size, so each must be set separately.
 */
package jclient;

/**
 * The prices, sizes and rates of an instrument as they stood before they were last overwritten.
 */
public class PriceSnapshot {
    /**
     * Prices and rates start at Double.MAX_VALUE, the program's mark for a value not set, so
     * toString prints that number for any never set; sizes start at 0.
     */
    private double bidPrice = Double.MAX_VALUE;
    private double askPrice = Double.MAX_VALUE;
    private int bidSize;
    private int askSize;
    private double lastPrice = Double.MAX_VALUE;
    private int lastSize;
    private double borrowRate = Double.MAX_VALUE;
    private int borrowSize;
    private double lendRate = Double.MAX_VALUE;
    private int lendSize;

    public void setBidPrice(double price) {
        bidPrice = price;
    }

    public void setAskPrice(double price) {
        askPrice = price;
    }

    public void setBidSize(int size) {
        bidSize = size;
    }

    public void setAskSize(int size) {
        askSize = size;
    }

    public void setLastPrice(double price) {
        lastPrice = price;
    }

    public void setLastSize(int size) {
        lastSize = size;
    }

    public void setBorrowRate(double rate) {
        borrowRate = rate;
    }

    public void setBorrowSize(int size) {
        borrowSize = size;
    }

    public void setLendRate(double rate) {
        lendRate = rate;
    }

    public void setLendSize(int size) {
        lendSize = size;
    }

    @Override
    public String toString() {
        // Each pair prints as value x size; for example, a bid of 10.5 for 200 gives "bid 10.5 x
        // 200".
        return "bid " + bidPrice + " x " + bidSize + ", ask " + askPrice + " x " + askSize + ", last " + lastPrice + " x " + lastSize
                + ", borrow " + borrowRate + " x " + borrowSize + ", lend " + lendRate + " x " + lendSize;
    }
}
