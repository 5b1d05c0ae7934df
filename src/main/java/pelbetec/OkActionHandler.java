/*
 * Window action built from a tag, whose perform step only calls onOK on the owning hotkey edit
 * dialog.
 */
package pelbetec;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class OkActionHandler extends WindowAction {
    final HotkeyEditDialog owner;

    OkActionHandler(final HotkeyEditDialog pOwner, final Tag tag) {
        super(tag);
        this.owner = pOwner;
    }

    @Override
    public void perform(final ActionEvent pEvt) {
        this.owner.onOK();
    }
}
