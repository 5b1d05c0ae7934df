/*
 * Close button action of the add-symbol dialog; disposing without a stored selection makes
 * showDialog return null.
 */
package feature.rss.browser;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class CloseAction extends WindowAction {

    CloseAction(AddSymbolDialog dialog, Tag label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void onAction(ActionEvent event) {
        dialog.dispose();
    }

    final AddSymbolDialog dialog;
}
