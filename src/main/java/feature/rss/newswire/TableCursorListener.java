/*
 * Global AWT event listener that shows the hand cursor while the mouse is over an openable row of
 * a newswire table. For each mouse event it starts from the saved cursor and switches to the hand
 * cursor when the event comes from the table over a row holding a NewsItem that isn't a
 * placeholder.
 */
package feature.rss.newswire;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import feature.rss.NewsItem;

class TableCursorListener implements AWTEventListener {

    TableCursorListener(NewswireTablePanel newswiretable) {
        _table = newswiretable;
    }

    public void eventDispatched(AWTEvent awtevent) {
        int flow = NewswirePanel.flowState;
        if (awtevent instanceof MouseEvent) {
            NewswireTablePanel table = _table;
            if (flow == 0) {
                // Without an owner window there is nothing to set the cursor on, so the event is
                // ignored.
                if (NewswireTablePanel.ownerWindowOf(table) == null) {
                    return;
                }
                table = _table;
            }
            Cursor cursor = NewswireTablePanel.savedCursorOf(table);
            rowCheck: {
                if (awtevent.getSource() == NewswireTablePanel.tableOf(_table)) {
                    int i = NewswireTablePanel.tableOf(_table)
                            .rowAtPoint(((MouseEvent) awtevent).getPoint());
                    // rowAtPoint gives -1 below the last row, which keeps the saved cursor.
                    if (i >= 0) {
                        // The model's getCell with column -1 is cast to NewsItem; a null result
                        // keeps the saved cursor.
                        NewsItem newsrow = (NewsItem) NewswireTablePanel.modelOf(_table)
                                .getCell(i, -1);
                        NewsItem checked = newsrow;
                        if (flow == 0) {
                            if (checked == null) {
                                break rowCheck;
                            }
                            checked = newsrow;
                        }
                        // Rows that can be opened get the link cursor
                        if (!checked.isPlaceholder()) {
                            cursor = NewswireTablePanel.handCursor();
                        }
                    }
                }
            }
            // The cursor is set only when it changes, because this runs for each mouse event the
            // listener receives.
            if (cursor != NewswireTablePanel.ownerWindowOf(_table).getCursor()) {
                NewswireTablePanel.ownerWindowOf(_table).setCursor(cursor);
            }
        }
    }

    final NewswireTablePanel _table;
}
