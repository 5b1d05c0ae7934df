package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Imports the orders of a basket file (as Export File writes them) into the current page.
 */
public class ImportFileHotkeyAction extends HotkeyAction {
    public ImportFileHotkeyAction() {
        super(new Tag("Import_File")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // Loads into whichever page is current at the moment the key is pressed.
        jbasket.BasketLoader.load(frame, frame.getCurrentPage(), null);
    }
}
