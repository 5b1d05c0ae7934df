/*
 * Toggle action that reports itself selected exactly when the client preferences have its feature
 * disabled; construction passes every argument straight to ToggleAction.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.Icon;

import jclient.ApplicationMode;
import jclient.ClientContext;
import feature.selector.SelectionItem;
import trader.action.ToggleAction;
import trader.common.tag.Tag;

/**
 * action whose state is the inverse of the client setting
 */
class InverseAction extends ToggleAction {
    InverseAction(Runnable runnable, Action action, Tag tag, SelectionItem selItem,
                  Icon icon, ApplicationMode mode) {
        super(runnable, action, tag, selItem, icon, mode);
    }


    @Override
    public boolean isSelected() {
        // The preference is read on each call, so the state follows preference changes without
        // storing a copy.
        boolean stat = ClientContext.getInstance().getPreferences().isEnabled(getFeature());
        return !stat;
    }

}
