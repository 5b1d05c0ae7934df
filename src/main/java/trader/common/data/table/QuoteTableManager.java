package trader.common.data.table;

import jclient.Instrument2;

/**
 * The quotes of a quote table: which contracts it shows, and the showing of them again.
 */
public interface QuoteTableManager {
    /**
     * True when the table already shows quotes for this contract.
     */
    boolean contains(Instrument2 instrument);

    /** Shows the quotes again with their current values. */
    void refresh();

    /** the table's right-click menu is offered */
    boolean isMenuVisible();
}
