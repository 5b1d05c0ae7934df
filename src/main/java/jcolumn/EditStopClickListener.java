/*
 * Mouse listener that, on a right-click while the edited text field is empty, stops the column's
 * cell editing. It then uses java.awt.Robot to press and release the right button again at the
 * current pointer position.
 */
package jcolumn;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jutils.Log;

import trader.common.document.DocumentTextField;

class EditStopClickListener extends MouseAdapter {
    
    final EditableUnderlyingColumn column;
    
    final DocumentTextField textComponent;
    
    EditStopClickListener( final EditableUnderlyingColumn column, final DocumentTextField textComponent ) {
        this.column = column;
        this.textComponent = textComponent;
    }
    
    @Override
    public void mouseClicked( final MouseEvent event ) {
        // Any other button, or a field that still holds text, leaves editing running.
        if ( !SwingUtilities.isRightMouseButton( event ) || !Log.isEmpty( textComponent.getText())) return;
        column.cellEditor.stopCellEditing();
        // repeats the right click once editing has stopped
        try {
            final Robot robot = new Robot();
            robot.mousePress( InputEvent.BUTTON3_MASK );
            robot.mouseRelease( InputEvent.BUTTON3_MASK );
        } catch ( final Exception e ) {
            // Creating a Robot can fail, for example without a display; the error is logged and
            // the synthetic click is skipped.
            Log.error( e );
        }
    }
    
}
