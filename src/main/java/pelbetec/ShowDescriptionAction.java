package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Shows the detailed description of the selected contract.
 */
public class ShowDescriptionAction extends HotkeyAction {
    public ShowDescriptionAction() {
        super(new Tag("Show_Description")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        frame.onViewDetailedDescription();
    }
}
