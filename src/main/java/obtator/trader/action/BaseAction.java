package obtator.trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action of the launcher's own windows (the login keyboard); firing it runs perform.
 */
public abstract class BaseAction extends AbstractAction {

    protected BaseAction(String name) {
        super(name);
    }

    /** The action's small icon, if it has one. */
    public Icon getIcon() {
        // Null when no SMALL_ICON was put; the cast fails if the value is not an Icon.
        return (Icon) getValue(SMALL_ICON);
    }

    public void actionPerformed(ActionEvent event) {
        perform(event);
    }

    public abstract void perform(ActionEvent event);
}
