package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

import trader.common.tag.Tag;

/**
 * An action with a name and tooltip; firing it runs perform.
 */
public abstract class BaseAction extends ActionHandler {

    protected BaseAction(String name) {
        super(name);
    }

    protected BaseAction(Tag tag) {
        // The tag's text becomes the name, and its description becomes the tooltip that getTooltip
        // returns.
        this(tag.text());
        putValue(Action.SHORT_DESCRIPTION, tag.getDescription());
    }

    /** The short description when one is set, else the name. */
    public String getTooltip() {
        Object tip = getValue(Action.SHORT_DESCRIPTION);
        // Without a short description the tooltip falls back to the name, which may itself be
        // null.
        return tip != null ? tip.toString() : (String) getValue(Action.NAME);
    }

    /** The action's small icon, if it has one. */
    public javax.swing.Icon getIcon() {
        return (javax.swing.Icon) getValue(Action.SMALL_ICON);
    }

    public void actionPerformed(ActionEvent event) {
        // Every firing goes through perform, which subclasses implement.
        perform(event);
    }

    public abstract void perform(ActionEvent event);

    /** A menu entry that fires this action. */
    public JMenuItem createMenuItem() {
        return new JMenuItem(this);
    }

    /** An action shown on its button with the descriptor's image. */
    protected BaseAction(String name, trader.common.ActionDescriptor look) {
        this(name);
        putValue(Action.SMALL_ICON, look.getIcon());
    }

    /** the action's name as menus and tooltips show it */
    public String getLabel() {
        Object name = getValue(Action.NAME);
        // Never null: a missing name gives an empty label.
        return name == null ? "" : name.toString();
    }

    /** whether the action may be run now: enabled and shown */
    public boolean isAvailable() {
        // Both must hold, so a disabled or hidden action is not available.
        return isEnabled() && isVisible();
    }

    /** a mouse click that runs the action */
    public void perform(java.awt.event.MouseEvent event) {
        // Turns the click into an ACTION_PERFORMED event from the same source, with the label as
        // its command.
        perform(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, getLabel()));
    }
}
