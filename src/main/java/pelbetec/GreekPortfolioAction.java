package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the Greek portfolio of the selected records; handled by the current tab.
 */
public class GreekPortfolioAction extends HotkeyAction {
    public GreekPortfolioAction() {
        super(new Tag("Greek_Portfolio")); //$NON-NLS-1$
    }
}
