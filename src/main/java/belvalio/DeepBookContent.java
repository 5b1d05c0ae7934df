package belvalio;

import jfix.ConidExchangePair;

/**
 * What a deep book window keeps to open again: the contract and exchange of its book and, for a
 * combo, the key of its data; cleared when the window is not to open again.
 */
public class DeepBookContent extends AbstractContent {
    private ConidExchangePair exchangePair;
    private String exchange;
    private ComboDataKey dataKey;

    public void detach(Object view) {
        clearContent();
    }

    public void clear() {
        clearContent();
    }

    public void clearContent() {
        exchangePair = null;
        exchange = null;
        dataKey = null;
    }

    public void setExchangePair(ConidExchangePair exchangePair) {
        this.exchangePair = exchangePair;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setDataKey(ComboDataKey dataKey) {
        this.dataKey = dataKey;
    }

}
