package veldaren;

import java.awt.event.MouseEvent;

import feature.date.DateClickHandler;

/**
 * While the date editor is active, a click deactivates it and is passed through;
 * otherwise the click is handled by the cell editor.
 */
class DateCellMouseHandler extends DateClickHandler {
    DateCellMouseHandler(DateEditorHolder dateEditor) {
        this.dateEditor = dateEditor;
    }

    final DateEditorHolder dateEditor;
    @Override
    public boolean handleClick(MouseEvent e) {
        // A click while the editor is active only deactivates it and gets default handling; the
        // next click goes to the cell editor.
        if ( dateEditor.isActive() ) {
            dateEditor.setActive(false);
            return super.handleClick(e);
        }
        else
            return JTSDateCellEditor.handleDateClick(this, dateEditor, e);
    }
}
