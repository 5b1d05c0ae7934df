package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the quote details of the selected contract; handled by the current tab.
 */
public class ShowQuoteDetailsAction extends HotkeyAction {
    public static final ShowQuoteDetailsAction INSTANCE = new ShowQuoteDetailsAction();

    public ShowQuoteDetailsAction() {
        super(new Tag("Quote_Details")); //$NON-NLS-1$
    }
}
