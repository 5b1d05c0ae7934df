package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;
import jclient.Row;

import trader.common.tag.Tag;

/**
 * A command that opens a window on the contract of the chart in front (its menu's Trade items), else of the
 * current page's selected row; without a selected row the current tab handles it.
 */
public abstract class SelectedRowAction extends HotkeyAction {

    protected SelectedRowAction(Tag tag) {
        super(tag);
    }

    @Override
    public void perform(ClientContext2 frame) {
        // A chart in front takes precedence over any selected row of the page.
        if (getChartInstrument() != null) {
            open(frame, getChartInstrument());
            return;
        }
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        // A row without an instrument goes to the tab too, so open never gets a null instrument.
        if (row == null || row.getInstrument() == null) {
            super.perform(frame);
            return;
        }
        open(frame, row.getInstrument());
    }

    /** Opens the command's window on the selected row's contract, from the frame. */
    protected abstract void open(ClientContext2 frame, Instrument2 instrument);
}
