package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Shows the account information: the account window, as the toolbar's Account item opens it.
 */
public class ShowAccountAction extends HotkeyAction {
    public ShowAccountAction() {
        super(new Tag("Show_Account_Information")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // A new page object is made on each press and opened from the frame.
        new jalrotor.AccountWindowPage().open(frame);
    }
}
