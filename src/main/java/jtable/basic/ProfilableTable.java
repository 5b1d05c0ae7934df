package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * A table whose column widths are kept in its window's saved content under the table's name:
 * scrapeSettings keeps the current widths, applySettings gives the kept ones (or the defaults) back.
 */
public interface ProfilableTable {
  void scrapeSettings();

  void applySettings();

  /**
   * Widths used when none are kept, one for each column.
   */
  int[] defaultColumnWidths();

  String tableName();

  TableColumnModel getColumnModel();
}
