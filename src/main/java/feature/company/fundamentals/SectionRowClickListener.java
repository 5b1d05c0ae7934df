package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionKind;
import feature.selector.menu.ConfirmDialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listen for mouse clicks on the rows of the sections table
 */
class SectionRowClickListener extends MouseAdapter {

  final SectionsDialog dialog;

  SectionRowClickListener(SectionsDialog dialog) {
    this.dialog = dialog;
  }

  public void mousePressed(MouseEvent e) {
    // Acts on the table's selected row and does nothing when no row is selected.
    int row = dialog.table.getSelectedRow();
    if (row < 0) {
      return;
    }

    SectionEntry entry = (SectionEntry)dialog.tableModel.getValueAt(row, 0);
    // Clicks on group entries are ignored.
    boolean groupEntry = SectionsDialog.isGroupEntry(entry.getSection());

    if (!groupEntry) {
      // Sections that are not available ask for confirmation instead of being toggled.
      if (!entry.getSection().getType().isAvailable()) {
          SectionKind type = entry.getSection().getType();
          // Unavailable sections are never toggled here. The confirm listener receives the
          // section's type instead.
          ConfirmDialog.showMessage(dialog, new MenuOkListener(this, type), null);
          return;
      }
      entry.setExpanded(!entry.isExpanded());
      // Refreshes the whole table, not just the clicked row.
      dialog.tableModel.fireTableDataChanged();
    }
  }

}
