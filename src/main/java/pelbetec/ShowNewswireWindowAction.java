package pelbetec;

import feature.rss.newswire.NewswireWindow;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;

import trader.common.tag.Tag;

/**
 * Opens a newswire window with the news of the selected contract: the selected row of the current
 * page; without a selected row the current tab handles it.
 */
public class ShowNewswireWindowAction extends HotkeyAction {
    public static final ShowNewswireWindowAction INSTANCE = new ShowNewswireWindowAction();

    public ShowNewswireWindowAction() {
        super(new Tag("Newswire")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        if (row == null || row.getInstrument() == null) {
            super.perform(frame);
            return;
        }
        NewswireWindow.open(row.getInstrument());
    }
}
