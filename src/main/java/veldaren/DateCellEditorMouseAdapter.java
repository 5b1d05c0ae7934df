/*
 * On a left press, marks the editor as pressed and starts its thread monitor, and clears the
 * pressed flag again on a left release. Any press first records whether the editor is editing as
 * its active state, before the left-button check.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import obtator.jutils.thread.ThreadMonitor;

/**
 * tracks left mouse presses on the date cell editor and schedules delayed handling of a press
 */
class DateCellEditorMouseAdapter extends MouseAdapter {
    DateCellEditorMouseAdapter(JTSDateCellEditor dateCellEditor) {
        this.editor = dateCellEditor;
    }

    final JTSDateCellEditor editor;

    @Override
    public void mousePressed(MouseEvent e) {
        editor.setActive(editor.isEditing());

        if ( !SwingUtilities.isLeftMouseButton( e))
            return;

        editor.setMousePressed(true);

        // The monitor is created once, from the first left press, and then restarted on later
        // presses. The task keeps that first event.
        if ( editor.getEditorMonitor() == null)
            editor.setEditorMonitor( ThreadMonitor.create(500, new DelayedMousePressTask(this, e)));

        editor.getEditorMonitor().start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if ( !SwingUtilities.isLeftMouseButton( e))
            return;

        if ( editor.getMousePressed() ){
            editor.setMousePressed(false);
        }
    }

}
