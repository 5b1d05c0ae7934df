package pelbetec;

import trader.common.tag.Tag;

/**
 * Sells the instrument of the selected ticker row: an order row under the ticker row, a limit
 * order at the bid (at the market while the row has no bid), not yet sent.
 */
public class DefaultSellAction extends DefaultBuyAction {
    public static final DefaultSellAction INSTANCE = new DefaultSellAction();

    public DefaultSellAction() {
        // Same flow as a buy; true makes it a sell priced at the bid.
        super(new Tag("Sell"), true); //$NON-NLS-1$
    }
}
