package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Cuts the selected ticker rows of the current page.
 */
public class PageEditCut extends HotkeyAction {
    public static final PageEditCut INSTANCE = new PageEditCut();

    public PageEditCut() {
        super(new Tag("Cut")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The frame picks the ticker rows to cut from the current page.
        frame.onPageTickerEditCut();
    }
}
