package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the earnings calendar of the account's portfolio.
 */
public class ShowPortfolioCalendarAction extends HotkeyAction {
    public ShowPortfolioCalendarAction() {
        super(new Tag("Portfolio_Calendar")); //$NON-NLS-1$
    }

    /** hands the window's selected records to the portfolio calendar handler */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // Unlike the order wizard handler, this one gets only the action and not the frame.
        runOnSelection(frame, new PortfolioCalendarHandler(this));
    }
}
