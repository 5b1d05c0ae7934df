package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.ScanException;

/**
 * A part of the order settings page: it shows an order default's fields and writes them back.
 */
public interface Configurable {
    void loadOrder(OrderDefault order, boolean useAsDefault);

    void storeOrder(OrderDefault order) throws ScanException;

    boolean isDirty(OrderDefault order);

    /** the rows the last load showed */
    int getRowCount();
}
