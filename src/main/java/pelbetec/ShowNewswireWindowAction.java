package pelbetec;

import feature.rss.newswire.NewswireWindow;

import jclient.ClientContext2;
import jclient.Instrument2;

import trader.common.tag.Tag;

/**
 * Opens a newswire window with the news of the selected contract: the selected row of the current
 * page; without a selected row the current tab handles it.
 */
public class ShowNewswireWindowAction extends SelectedRowAction {
    public static final ShowNewswireWindowAction INSTANCE = new ShowNewswireWindowAction();

    public ShowNewswireWindowAction() {
        super(new Tag("Newswire")); //$NON-NLS-1$
    }

    /**
     * Called by the base class once it has found a contract; the newswire window is opened for
     * that contract alone.
     */
    @Override
    protected void open(ClientContext2 frame, Instrument2 instrument) {
        NewswireWindow.open(instrument);
    }
}
