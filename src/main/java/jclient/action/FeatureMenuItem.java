package jclient.action;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import feature.selector.SelectionItem;

import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * A menu item running an action; each time its menu opens it is refreshed: enabled while the
 * action is and the session allows the feature it needs (none for a null feature).
 */
public class FeatureMenuItem extends JMenuItem {
    private final javax.swing.Action action;
    private final SelectionItem feature;

    public FeatureMenuItem(Tag tag, Icon icon, javax.swing.Action action, SelectionItem feature) {
        super(action);
        this.action = action;
        this.feature = feature;
        // Set after super(action) so the tag's text and the given icon replace those taken from
        // the action.
        setText(tag.text());
        setIcon(icon);
    }

    public static FeatureMenuItem create(Tag tag, Icon icon, javax.swing.Action action, SelectionItem feature) {
        return new FeatureMenuItem(tag, icon, action, feature);
    }

    public void refresh() {
        // Both must hold: a disabled action or a feature the session's rules refuse disables the
        // item.
        setEnabled(action.isEnabled() && ClientContext.getInstance().getSelectorRules().allows(feature));
    }
}
