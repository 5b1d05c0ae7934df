package trader.action;

import javax.swing.Action;
import javax.swing.Icon;

import feature.selector.SelectionItem;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * An action shown as a check item: it is on while the session's preferences enable its feature.
 */
public class ToggleAction extends RunnableAction {
    public ToggleAction(Runnable runnable, Action action, Tag tag, SelectionItem feature, Icon icon, ApplicationMode mode) {
        // A null tag gives an action without a name.
        super(runnable, tag != null ? tag.text() : null, action, feature, icon, mode);
    }

    public boolean isSelected() {
        // Read from the preferences on every call, so the check follows changes made elsewhere.
        return ClientContext.getInstance().getPreferences().isEnabled(getFeature());
    }
}
