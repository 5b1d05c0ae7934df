package pelbetec;

import trader.common.tag.Tag;

/**
 * Shows the fundamentals of the selected contract: the chart in front shows its own contract's, else the
 * current tab adds them for what it shows.
 */
public class ShowFundamentalsAction extends HotkeyAction {
    public static final ShowFundamentalsAction INSTANCE = new ShowFundamentalsAction();

    public ShowFundamentalsAction() {
        super(new Tag("Fundamentals")); //$NON-NLS-1$
    }

    /** opens the fundamentals of the chart in front, else hands the window's selected order to the command of the current tab */
    @Override
    public void perform(jclient.ClientContext2 frame) {
        // A chart in front takes precedence; its instrument is read twice, once to test and once
        // to refresh.
        if (getChartInstrument() != null)
            getClient().getFundamentalsManager().refresh(getChartInstrument());
        else
            runOnOrder(frame, new FundamentalsHandler());
    }
}
