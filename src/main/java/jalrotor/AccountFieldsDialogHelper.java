/*
 * Builds a fields dialog for the account tag, taking its root panel and title from the shared
 * session of PositionController.
 */
package jalrotor;

import java.awt.Window;

import veldaren.FieldsDialog;

import trader.common.tag.Tags;

import obtator.veldaren.FieldPanel;

class AccountFieldsDialogHelper extends FieldsDialog {

    final PositionController controller;

    AccountFieldsDialogHelper(PositionController controller, Window owner, boolean isCancelAllowed) {
        super(owner, isCancelAllowed);
        this.controller = controller;
    }

    @Override
    public FieldPanel createRoot() {
        return PositionController.getSession().createLabel(controller, Tags.ACCOUNT.getValue());
    }

    @Override
    public String getDialogTitle() {
        String title = Tags.ACCOUNT.getValue();
        // In simple mode the title is the bare account tag text; otherwise the session prefix is
        // placed in front of it.
        return PositionController.getSession().isSimpleMode() ? title : PositionController.getSession().getPrefix() + title;
    }
}
