package trader.option.gui;

import java.awt.event.ActionEvent;

import jclient.Row;

/**
 * The underlying entry of an option page: a symbol loaded into it becomes the page's underlying,
 * and its toolbar's handler loads the underlying's chains.
 */
public class OptionInputPanel {
    private final OptionTraderPage page;

    OptionInputPanel(OptionTraderPage page) {
        this.page = page;
    }

    /** Makes the symbol the page's underlying; the row it came from is not needed. */
    public void load(String symbol, Row row) {
        // The symbol is trimmed and upper-cased as the underlying field does it. The chain is
        // loaded only by fire.
        page.getModel().setUnderlying(symbol.trim().toUpperCase());
    }

    /**
     * The panel serves as its own toolbar and handler.
     */
    public OptionInputPanel getToolbar() {
        return this;
    }

    public OptionInputPanel getHandler() {
        return this;
    }

    /** Loads the chains of the page's underlying, as the Load Chains button does. */
    public void fire(ActionEvent e) {
        page.getModel().getLogic().loadChain();
    }
}
