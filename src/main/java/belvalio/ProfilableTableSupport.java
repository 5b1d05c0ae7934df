package belvalio;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.basic.ProfilableTable;

/**
 * Keeps a table's column widths in the saved content of its window, under the table's name. A
 * column's width is kept at the place of its model index, so moved columns keep their widths.
 */
public class ProfilableTableSupport {
  private final ProfilableTable table;
  private final IContentProvider contentProvider;
  private final String name;
  private final int[] defaultWidths;

  public ProfilableTableSupport(ProfilableTable table, IContentProvider contentProvider, String name, int[] defaultWidths) {
    this.table = table;
    this.contentProvider = contentProvider;
    this.name = name;
    this.defaultWidths = defaultWidths;
  }

  /**
   * Null when there is no provider, no content, or no configuration under the name; the callers
   * then keep nothing or fall back to the defaults.
   */
  private TableConfiguration configuration() {
    AbstractContent content = contentProvider == null ? null : contentProvider.getContent();
    return content == null ? null : content.tableConfiguration(name);
  }

  /** Keeps the table's current column widths in the window's content */
  public void scrapeSettings() {
    TableConfiguration conf = configuration();
    if (conf == null) {
      return;
    }
    TableColumnModel columns = table.getColumnModel();
    // The array spans up to the highest model index in the view, so columns not shown with lower
    // indexes still get a place (model indexes 0 and 3 shown: length 4).
    int count = 0;
    for (int i = 0; i < columns.getColumnCount(); i++) {
      count = Math.max(count, columns.getColumn(i).getModelIndex() + 1);
    }
    int[] widths = new int[count];
    int[] old = conf.getWidths();
    for (int i = 0; i < count; i++) {
      // Places of columns not in the view keep their earlier width, else the default, else 0,
      // which applySettings skips.
      widths[i] = old != null && i < old.length ? old[i] : i < defaultWidths.length ? defaultWidths[i] : 0;
    }
    for (int i = 0; i < columns.getColumnCount(); i++) {
      TableColumn column = columns.getColumn(i);
      widths[column.getModelIndex()] = column.getWidth();
    }
    conf.setWidths(widths);
  }

  /** Gives the columns their kept widths, or the default widths when none were kept */
  public void applySettings() {
    TableConfiguration conf = configuration();
    int[] widths = conf == null ? null : conf.getWidths();
    if (widths == null) {
      widths = defaultWidths;
    }
    TableColumnModel columns = table.getColumnModel();
    for (int i = 0; widths != null && i < columns.getColumnCount(); i++) {
      TableColumn column = columns.getColumn(i);
      int index = column.getModelIndex();
      // A zero or missing width leaves the column's preferred width as it is.
      if (index >= 0 && index < widths.length && widths[index] > 0) {
        column.setPreferredWidth(widths[index]);
      }
    }
  }

  public int[] defaultColumnWidths() {
    return defaultWidths;
  }

  public String tableName() {
    return name;
  }
}
