package trader.option.gui;

import java.awt.Component;

import javax.swing.SwingUtilities;

import feature.mdbuttons.MdOverlineHandler;

import jclient.Row;

import jtable.basic.ClickTarget;
import jtable.jtsrow.JtsRow;
import jtable.overline.Overline;
import jtable.overline.OverlineEvent;
import jtable.overline.OverlineSource;

import trader.common.data.table.QuoteTableModel;
import trader.common.data.table.RowTableModel;
import trader.option.data.OptionOverlineProvider;
import trader.option.data.OptionTable;

/**
 * Manages the overlines of option chain rows
 */
public class OptionChainSelectionHandler extends MdOverlineHandler {

    /**
     * Both arguments go straight to the base handler; this class keeps no state of its own.
     */
    public OptionChainSelectionHandler( ClickTarget buttonTarget, OverlineSource source) {
        super(buttonTarget, source);
    }
    // -------------------------------------------------------------------------
    /**
     * Handle when a row is selected
     *
     * @param rowNumber the row number; a negative number removes the row's overline
     * @param row the row model
     * @param forceDisplay true if the row is selected
     */
    @Override
    protected boolean selectRow(
            int rowNumber,
            JtsRow row,
            boolean forceDisplay) {
        // This starts as the selection-enabled flag and is returned unchanged when the row has no
        // overline or the provider finds none.
        boolean result = isSelectionEnabled();
        OptionOverlineProvider provider = (OptionOverlineProvider)getProvider();
        QuoteTableModel qtm = (QuoteTableModel)getTableModel();
        RowTableModel rtm = (RowTableModel)getRowModel();
        if ( OptionTraderPage.traceEnabled) {
            return row.hasOverline();
        }
        if ( row.hasOverline()) {
            Overline overline = forceDisplay
                ? provider.findOverlineFor( getTableModel(), row) : provider.findOverline( getTableModel(), row);
            if ( overline != null) {
                // A negative row number means removal: the overline component leaves the table and
                // the row is dropped from the provider.
                if ( rowNumber >= 0) {
                    if ( forceDisplay) {
                        // When the overline is shown, its selected state comes from the quote
                        // behind the row, not from the forceDisplay flag.
                        boolean selected = provider.isRowSelected( qtm,rtm, qtm.getQuote( (Row)row));
                        result = showOverline( rowNumber, overline, selected);
                    }
                    else {
                        result = updateOverline( row, overline);
                    }
                }
                else {
                    getTable().remove( (Component)overline);
                    getProvider().removeRow( row);
                    // Removal always reports a change so the caller repaints.
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Update the selection highlighting
     *
     * @param result the value returned when the row itself does not change it
     * @param dragging true if called on the event dispatch thread
     * @param newStartRow the row number
     * @param row the row model
     * @return the resulting value
     */
    private boolean updateRowSelection(
            boolean result,
            boolean dragging,
            int newStartRow,
            JtsRow row) {
        // This selection state becomes forceDisplay in selectRow, so selected rows are shown and
        // unselected ones are only updated.
        boolean selected = getProvider().isSelected( row);

        if ( OptionTraderPage.traceEnabled) {
            return dragging;
        }

        if ( !dragging) {
            //  Off the event dispatch thread the update is handed over as an event
            OverlineEvent event = new OverlineEvent( this, newStartRow, row, selected);
            AccountEventListener.dispatch( event);
            // Off the event dispatch thread nothing is shown here, so the incoming result passes
            // through and causes no repaint.
            return result;
        }

        // The result only ever changes from false to true, so a change from an earlier row is not
        // lost.
        if ( selectRow( newStartRow, row, selected)) {
            result = true;
        }

        return result;
    }

    /**
     * Update the overlines of both sides of the rows between the specified row numbers
     *
     * @param startRow first row number
     * @param endRow last row number
     */
    @Override
    public void refreshRows(
            int startRow,
            int endRow) {
        boolean updated = false;
        int rows = getTable().getRowCount();

        if ( OptionTraderPage.traceEnabled) {
            if ( rows != 0) {
                getTable().resizeAndRepaint();
            }
            return;
        }

        if ( rows > 0) {
            boolean dragging = SwingUtilities.isEventDispatchThread();
            // The range is clamped to the last row. For example, with 5 rows, refreshRows(2, 9)
            // covers rows 2 to 4.
            startRow = Math.min( startRow, rows - 1);
            endRow = Math.min( endRow, rows - 1);

            for ( int row = startRow; row <= endRow; row++) {
                OptionTable model = (OptionTable)getTableModel();
                // Each row number holds two sides; the true side is handled first, then the false
                // side, and a missing side is skipped.
                JtsRow selectedRow = (JtsRow)model.getRow( row, true);

                if ( selectedRow != null) {
                    updated = updateRowSelection( updated, dragging, row, selectedRow);
                }

                selectedRow = (JtsRow)model.getRow( row, false);

                if ( selectedRow != null) {
                    updated = updateRowSelection( updated, dragging, row, selectedRow);
                }
            }
        }

        // The table is repainted once for the whole range rather than once per row.
        if ( updated) {
            getTable().resizeAndRepaint();
        }
    }
}
