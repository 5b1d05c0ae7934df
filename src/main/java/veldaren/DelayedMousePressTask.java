package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs when the left button has been held on the date editor for a while: if it is still down
 * and the press started the editing, the whole date is selected, to be typed over.
 */
class DelayedMousePressTask implements Runnable {
    final DateCellEditorMouseAdapter adapter;
    final MouseEvent event;

    DelayedMousePressTask(DateCellEditorMouseAdapter adapter, MouseEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    public void run() {
        // run() may be called off the event thread, so the selection is made on it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JTSDateCellEditor editor = adapter.editor;
                // Both are checked when the task runs, not when it was scheduled, so a release in
                // between skips the select-all.
                if (editor.getMousePressed() && !editor.isActive()) {
                    ((JTextField) editor.getComponent()).selectAll();
                }
            }
        });
    }
}
