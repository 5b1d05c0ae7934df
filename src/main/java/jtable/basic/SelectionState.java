/*
 * Remembers one selected row and one selected column of a JTable so the selection can be put back
 * after the table changes. While a selection is saved, the table carries CLIENT_PROPERTY as TRUE,
 * and restoreSelection clears it to null.
 */
package jtable.basic;

import javax.swing.JTable;

/**
 * Saves and restores a single row and column selection.
 * 
 */
public class SelectionState {
    static public final String CLIENT_PROPERTY = 
        "TableSelectionIsAdjusting";
    private int row; 
    private int column; 
    /**
     * Saved row, which is -1 when no single row was selected.
     */
    public int getRow(){ return row; }
    /**
     * Moves the saved row down by one, such as after a row is inserted above it.
     */
    public void advanceRow(){ row++; }
    protected void setRow(int value){ row = value; }
    /** 
     * Row and column are set to -1 unless exactly one
     * row or column is selected.
     */
    public void saveSelection(JTable table){
        // A null table leaves the saved values and the client property untouched.
        if( null == table ) return;

        column = table.getSelectedColumnCount();
        column = 1 == column
            ? table.getSelectedColumn()
            : -1
            ;

        row = table.getSelectedRowCount(); 
        row = 1 == row
            ? table.getSelectedRow()
            : -1
            ;
        table.putClientProperty(CLIENT_PROPERTY, Boolean.TRUE);
    }
   /**
    * Indexes beyond the table's current size are skipped. Example: a saved row 7 in a table that
    * now has 5 rows restores no row selection.
    */
   public void restoreSelection(JTable table){
        if( null == table ) return;
        
        if( column >= 0 ){
            if( column < table.getColumnCount() ){
                table.setColumnSelectionInterval(column, column);
            }
        }
        if( row >= 0 ){
            if( row < table.getRowCount() ){
                table.setRowSelectionInterval(row, row);
            }
        }
        table.putClientProperty(CLIENT_PROPERTY, null);
    }
 
}
