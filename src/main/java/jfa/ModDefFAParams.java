package jfa;

import pelbetec.HotkeyAction;
import trader.common.tag.Tag;

/** Command that edits the default allocation (advisor) parameters of new orders. */
public class ModDefFAParams extends HotkeyAction {

    /**
     * Carries no state of its own; everything but its tag comes from HotkeyAction.
     */
    public ModDefFAParams() {
        super(new Tag("Modify_allocation"));
    }
}
