/*
 * Toolbar button that holds an on/off selection for a Section, stores it in the feature settings
 * and shows a matching icon and tooltip. Clicks go through ToggleAction, and StateSyncListener
 * switches the button off when the section collapses. Both reach the private state through the
 * static package helpers.
 */
package feature.ui;

import javax.swing.Icon;

import jclient.ClientContext;

import jtoolbar.ButtonHolder;

import veldaren.ActionButton;
import veldaren.plaf.ColorTheme;

import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

public class ToggleButton extends ButtonHolder {
    private boolean selected = false;
    /**
     * Checked once at construction, so a later theme change does not switch icon sets.
     */
    private boolean dark = ColorTheme.currentTheme().equals("dark");

    public ToggleButton(Section panel) {
        super(null, Resources.TOGGLE_ICON.icon(), DefaultLocationTag.TOGGLE_OFF_TOOLTIP.text());

        updateIcon();
        updateTooltip(false);

        getButton().addActionListener(new ToggleAction(this, panel));
        panel.addChangeListener(new StateSyncListener(this, panel));

        setFocusable(false);
    }

    private void persistSelection() {
        ClientContext.instance().getSettings().getFeatureSettings().setFeatureToggle(selected);
    }

    private void updateIcon() {
        ActionButton button = getButton();

        Icon newIcon;
        if (Section.FLAG) {
            newIcon = dark ? Resources.TOGGLE_ICON_SELECTED.icon() : Resources.TOGGLE_ICON.icon();
        } else if (!dark) {
            // Four icons cover the light and dark themes, each in both selection states.
            newIcon = selected ? Resources.TOGGLE_ICON_SELECTED.icon() : Resources.TOGGLE_ICON.icon();
        } else {
            newIcon = selected ? Resources.TOGGLE_ICON_DARK_SELECTED.icon() : Resources.TOGGLE_ICON_DARK.icon();
        }

        button.setIcon(newIcon);
    }

    private void updateTooltip(boolean flag) {
        setToolTipText(flag ? DefaultLocationTag.TOGGLE_ON_TOOLTIP.text() : DefaultLocationTag.TOGGLE_OFF_TOOLTIP.text());
    }

    /**
     * Acts through doClick rather than setting the field, so ToggleAction runs and the setting,
     * section and icon all follow. With Section.FLAG false, it clicks only when the requested
     * value differs from the current one.
     */
    public void setSelectedState(boolean value) {
        boolean skip = Section.FLAG;
        if (value) {
            if (skip || !selected) {
                getButton().doClick();
            }
        } else {
            if (!skip && selected) {
                getButton().doClick();
            }
        }
    }

    static boolean assignSelected(ToggleButton o, boolean val) {
        return (o.selected = val);
    }

    static boolean isSelected(ToggleButton o) {
        return o.selected;
    }

    static void persistOf(ToggleButton o) {
        o.persistSelection();
    }

    static void refreshIconOf(ToggleButton o) {
        o.updateIcon();
    }

    static void setTooltipOf(ToggleButton o, boolean flag) {
        o.updateTooltip(flag);
    }
}
