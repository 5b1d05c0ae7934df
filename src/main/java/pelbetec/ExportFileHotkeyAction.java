package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Exports the rows of the current page to a basket file.
 */
public class ExportFileHotkeyAction extends HotkeyAction {
    public ExportFileHotkeyAction() {
        super(new Tag("Export_File")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // Every hotkey export passes true to saveToBasket.
        frame.saveToBasket(true);
    }
}
