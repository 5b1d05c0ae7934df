package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ApplicationMode;

/**
 * An action of a tool's header or tool bar: its id, text and description, the application mode
 * it is offered in, and what it does.
 */
public class ActionElement extends AbstractAction {
    private final String id;
    private final ApplicationMode mode;
    private final Runnable task;

    public ActionElement(String id, String text, String description, ApplicationMode mode, Runnable task) {
        super(text);
        this.id = id;
        this.mode = mode;
        this.task = task;
        // The description becomes the tooltip of the buttons built from this action.
        putValue(SHORT_DESCRIPTION, description);
    }

    public String getId() {
        return id;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    public String getText() {
        // The text is the NAME value, so putValue(NAME, …) changes it.
        return (String) getValue(NAME);
    }

    public void actionPerformed(ActionEvent e) {
        // With a null task, the action does nothing.
        if (task != null) {
            task.run();
        }
    }
}
