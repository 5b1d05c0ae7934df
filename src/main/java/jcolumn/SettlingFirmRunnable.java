/*
 * Builds the column's settling-firm selector, installs it through UiUtils and wraps it in a
 * MiscCellEditor. Both are stored on the column's own fields, and the selector must exist before
 * the editor wraps it.
 */
package jcolumn;

import feature.clearing.SettlingFirmSelector;

import jtable.basic.MiscCellEditor;

import trader.common.UiUtils;

class SettlingFirmRunnable implements Runnable {

    final SettlingFirmColumn column;

    SettlingFirmRunnable( final SettlingFirmColumn column ) {
        this.column = column;
    }

    public void run() {
        column.firmSelector = new SettlingFirmSelector( column, false );
        UiUtils.install( column.firmSelector );
        column.cellEditor = new MiscCellEditor( column.firmSelector, false );
    }

}
