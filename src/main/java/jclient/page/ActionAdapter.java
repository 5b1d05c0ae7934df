package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Lets a plain listener stand where a Swing action is asked for: performing the action calls the
 * listener.
 */
public class ActionAdapter extends AbstractAction {
    private final ActionListener listener;

    /**
     * The action has no name or icon of its own; the item that shows it must supply a label.
     */
    public ActionAdapter(ActionListener listener) {
        this.listener = listener;
    }

    public void actionPerformed(ActionEvent e) {
        // The event is handed on as it came.
        listener.actionPerformed(e);
    }
}
