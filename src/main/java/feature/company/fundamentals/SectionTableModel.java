/*
 * Single-column table model that flattens the dialog's section entries into rows. Each group entry
 * is placed before the first section of its group, and disabled sections are hidden unless the
 * dialog shows them. Rows are rebuilt from the dialog's state at construction and on every
 * fireTableDataChanged, so that call must follow any change to entries or showDisabled.
 */
package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import feature.company.fundamentals.types.SectionKind;

import ji18n.Language;

import trader.common.tag.Tag;

class SectionTableModel extends AbstractTableModel {

  /**
   * Holds group entries from the dialog's groups map and SectionEntry items together, in display
   * order.
   */
  private final ArrayList rows = new ArrayList();

  final SectionsDialog mgr;

  SectionTableModel(final SectionsDialog mgr) {
    this.mgr = mgr;
    rebuildRows();
  }

  @Override
  public void fireTableDataChanged() {
    rebuildRows();
    super.fireTableDataChanged();
  }

  private void rebuildRows() {
    this.rows.clear();
    for (SectionEntry entry : (List<SectionEntry>) this.mgr.entries) {
      SectionKind type = entry.getSection().getType();

      // disabled sections are only listed when the dialog shows them
      if (!type.isEnabled() && !this.mgr.showDisabled) {
        continue;
      }
      type = entry.getSection().getType();

      Tag tag = type.getSectionType().tag();
      // each group header is added once, ahead of the first entry of its group
      if (!this.rows.contains(this.mgr.groups.get(tag))) {
        this.rows.add(this.mgr.groups.get(tag));
      }

      this.rows.add(entry);
    }
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return 1;
  }

  @Override
  public String getColumnName(int column) {
    return Language.get("Description");
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    // Returns the whole row object whatever the column; the renderer decides how to draw it.
    return rows.get(rowIndex);
  }
}
