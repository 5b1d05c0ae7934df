package jclient;

/**
 * The price of an instrument as a view of its quote gives it: the live (regular) one, or the
 * frozen one kept when live data is not available; Double.MAX_VALUE when the view has none.
 */
public interface PriceView {
    double getPrice(TopView view);
}
