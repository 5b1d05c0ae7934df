package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Copies the selected ticker rows of the current page.
 */
public class PageEditCopy extends HotkeyAction {
    public static final PageEditCopy INSTANCE = new PageEditCopy();

    public PageEditCopy() {
        super(new Tag("Copy")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The frame picks the ticker rows to copy from the current page.
        frame.onPageTickerEditCopy();
    }
}
