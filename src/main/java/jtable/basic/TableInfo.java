/*
 * Read-only description of a table: its name, model, column model, header, default column widths,
 * column names and model-to-view column index conversion. Several methods share their signatures
 * with JTable's, so a JTable subclass inherits them.
 */
package jtable.basic;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public interface TableInfo {
    
    String tableName();
    
   int getColumnCount();

   int convertColumnIndexToView( int modelIndex );

   TableColumnModel getColumnModel();

   TableModel getModel();

   JTableHeader getTableHeader();
   
   int [] defaultColumnWidths();
   
   String getColumnName( int modelIndex );   
   
}
