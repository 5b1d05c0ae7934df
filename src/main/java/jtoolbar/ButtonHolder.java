package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

import ji18n.Language;

import veldaren.ActionButton;

/**
 * A toolbar entry holding one button that runs an action; callers reach the button to set its
 * tooltip or state. The icon stands alone unless the label is shown.
 */
public class ButtonHolder extends ToolbarWidget {

    public ButtonHolder(Action action, Icon icon, String tooltipKey) {
        // The widget's name is the action's NAME, or null without an action.
        super(action == null ? null : (String) action.getValue(Action.NAME));
        ActionButton button = createButton(action);
        if (icon != null) {
            button.setIcon(icon);
            // With an icon the action's name is hidden; showLabel(true) brings it back.
            button.setHideActionText(true);
        }
        if (tooltipKey != null) {
            // Without a key the button keeps whatever tooltip the action gives it.
            button.setToolTipText(Language.getText(tooltipKey));
        }
        setButton(button);
    }

    /** The button of the action; subclasses give their own kind. */
    protected ActionButton createButton(Action a) {
        return new ActionButton(a);
    }

    /** Shows the action's name beside the icon, or the icon alone. */
    public ButtonHolder showLabel(boolean show) {
        getButton().setHideActionText(!show);
        // Returns this so calls can be chained.
        return this;
    }

    @Override
    public void setToolTipText(String text) {
        // Forwarded to the button, which is what shows the tooltip.
        getButton().setToolTipText(text);
    }
}
