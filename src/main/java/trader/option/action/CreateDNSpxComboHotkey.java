package trader.option.action;

import pelbetec.HotkeyAction;

import trader.common.tag.Tag;

/**
 * Creates a delta-neutral SPX combo from the selected option; handled by the current tab.
 */
public class CreateDNSpxComboHotkey extends HotkeyAction {
    public CreateDNSpxComboHotkey() {
        // Only the tag is given here; the current tab builds the combo.
        super(new Tag("Create_DN"));
    }
}
