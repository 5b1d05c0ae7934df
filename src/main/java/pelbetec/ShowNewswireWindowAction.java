package pelbetec;

import feature.rss.newswire.NewswireWindow;

import jclient.ClientContext2;

import pelbetec.selection.OrderRecord;

import trader.common.tag.Tag;

/**
 * Opens a newswire window with the news of the selected contract of the main window.
 */
public class ShowNewswireWindowAction extends HotkeyAction {
    public static final ShowNewswireWindowAction INSTANCE = new ShowNewswireWindowAction();

    public ShowNewswireWindowAction() {
        super(new Tag("Newswire")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        for (OrderRecord record : frame.getSelectionProvider().getSelection()) {
            if (record != null && record.hasInstrument()) {
                NewswireWindow.open(record.getInstrument());
                return;
            }
        }
    }
}
