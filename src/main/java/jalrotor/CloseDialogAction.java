/*
 * Window action that disposes the given WhatIfDialog when performed; its label comes from the Tag
 * passed to WindowAction.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class CloseDialogAction extends WindowAction {
    final WhatIfDialog controller;

    CloseDialogAction(WhatIfDialog controller, Tag tag) {
        super(tag);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        this.controller.dispose();
    }
}
