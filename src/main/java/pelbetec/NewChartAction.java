package pelbetec;

import jclient.ChartDialogs;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Contract;
import jclient.Row;

import trader.common.tag.Tag;

/**
 * Opens a new chart window of the selected row's contract.
 */
public class NewChartAction extends HotkeyAction {
    public static final NewChartAction INSTANCE = new NewChartAction();

    public NewChartAction() {
        super(new Tag("New_Chart")); //$NON-NLS-1$
    }

    /** A selected row of the current page opens in a chart window; without one, an empty chart */
    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        // A row with no instrument, or an instrument with no contract, counts as no selection.
        Contract contract = row == null || row.getInstrument() == null ? null : row.getInstrument().getContract();
        // An empty array, not null, is passed for a chart with no contract.
        ChartDialogs.INSTANCE.newChart(frame, 0, contract == null ? new Contract[0] : new Contract[] {contract});
    }
}
