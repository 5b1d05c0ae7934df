/*
 * Table model over an instrument's legs for the inter-market panel. One column shows each leg's
 * value scaled by a single shared ratio, and that column can be edited. Typing into it sets the
 * ratio to the entered number divided by that leg's value, then notifies the panel. The ratio
 * starts at 1.0, and the panel reads and writes it through the static helpers.
 */
package pelbetec;

import java.text.ParseException;

import jclient.Instrument2;

import jalrorio.BaseTableModel;
import jalrorio.ColumnSet;
import jalrorio.RowData;

import ji18n.Language;

import jutils.Log;

class MarketRatioTableModel extends BaseTableModel {
    private double ratio = 1.0D;

    private double getRatio() {
        return this.ratio;
    }

    private void setRatio(final double pRatio2) {
        this.ratio = pRatio2;
    }

    MarketRatioTableModel(final InterMarketPanel pContainer,
                          final Instrument2 instr) {
        super(instr.getLegs(), ColumnSet.forType(1), 4);

        this.owner = pContainer;
    }

    /**
     * Outside the alternate mode, a cell is editable only if it is in the ratio column and the
     * base model also allows it. In the alternate mode, the column test alone decides.
     */
    public boolean isCellEditable(int row, int column) {
        boolean editable = isRatioColumn(column, 1);
        if (!HotkeyAction.altMode) {
            if (!editable)
                return false;
            editable = super.isCellEditable(row, column);
        }
        return editable;
    }

    /**
     * Stopping the editor makes the table commit the pending text through setValueAt, so a
     * half-typed value is not lost.
     */
    public void finishEditing() {
        final boolean editing = InterMarketPanel.getTable(owner).isEditing();
        if(!HotkeyAction.altMode && editing)
            InterMarketPanel.getTable(owner).getCellEditor().stopCellEditing();
    }

    /**
     * Worked example: a leg value of 50 and entered text "100" make the ratio 2.0, so every leg
     * then shows twice its value. A leg value of 0 gives an infinite ratio, or NaN for an entry of
     * 0. Unchanged text is ignored outside the alternate mode. Unparsable text shows the localized
     * error and leaves the ratio as it was.
     */
    public void setValueAt(Object value, int row, int column) {
        final RowData item = getRowSet().getRow(row);
        try {
            String enteredText = value.toString().trim();
            String currentText = (String) getValueAt(row, column);
            if (!HotkeyAction.altMode && Log.sameText(enteredText, currentText))
                return;
            this.ratio = (Log.parseDouble(enteredText) / item.getValue());
            InterMarketPanel.ratioChanged(this.owner);
        }catch(ParseException e){
            Log.showError(this.getClient().getMainContext(),
                    Language.a("Inter_Mkt_Ratio_Err"));
        }
    }

    /**
     * Outside the alternate mode, the ratio column shows the leg value times the ratio, formatted
     * by Log.format. Other columns come from the base model at the same row and column.
     */
    public Object getValueAt(int row, int column) {
        RowData item = getRowSet().getRow(row);
        int first = column;
        int second = 1;
        if (!HotkeyAction.altMode) {
            if (this.isRatioColumn(first, second))
                return Log.format(item.getValue() * this.ratio);
            first = row;
            second = column;
        }
        return super.getValueAt(first, second);
    }

    /**
     * Compares the column's header with ColumnSet.NAMES at nameIndex; every caller here passes 1.
     */
    private boolean isRatioColumn(final int column, final int nameIndex) {
        return getColumnName(column).equals(ColumnSet.NAMES[nameIndex]);
    }

    static double readRatio(final MarketRatioTableModel model) {
        return model.getRatio();
    }

    static void writeRatio(final MarketRatioTableModel model, final double value) {
        model.setRatio(value);
    }

    final InterMarketPanel owner;
}
