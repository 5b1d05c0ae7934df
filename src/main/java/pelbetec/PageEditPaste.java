package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Pastes the copied ticker rows into the current page.
 */
public class PageEditPaste extends HotkeyAction {
    public static final PageEditPaste INSTANCE = new PageEditPaste();

    public PageEditPaste() {
        super(new Tag("Paste")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The frame decides where in the current page the copied rows go.
        frame.onPageTickerEditPaste();
    }
}
