package jsecdef.batch;

import jsecdef.SecDefList;

/**
 * Receives the definitions of a batch of contracts, once all of them are answered or refused; an
 * order is then placed on them.
 */
public interface SecDefCallback {
    /**
     * Same simple name as jsecdef.SecDefCallback; check which one an import brings in.
     */
    void placeOrder(SecDefList secDefList);
}
