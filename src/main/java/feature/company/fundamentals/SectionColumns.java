/*
 * Defines the shared column list for the sections table: a name column followed by a type column.
 */
package feature.company.fundamentals;

import jtable.basic.TableColumnList;

public class SectionColumns {
  private static final int COLUMN_WIDTH = 90;

  public static final TableColumnList COLUMNS;

  static {
    COLUMNS = new TableColumnList();
    COLUMNS.add(new SectionColumn(SectionColumnType.NAME));
    COLUMNS.add(new SectionColumn(SectionColumnType.TYPE));
  }
}
