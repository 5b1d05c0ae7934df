package lannovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press on a book side selects the row under the mouse and gives the side's table the focus,
 * so the order hotkeys act on that row.
 */
class BookTableMouseListener extends MouseAdapter
{
  private final OneSideBookPanel panel;

  BookTableMouseListener(OneSideBookPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    OneSideBookTable table = panel.getBookTable();
    int row = table.rowAtPoint(e.getPoint());
    // A press below the last row (row -1) keeps the current selection, but the table still takes
    // the focus.
    if (row >= 0)
      table.setRowSelectionInterval(row, row);
    table.requestFocusInWindow();
  }
}
