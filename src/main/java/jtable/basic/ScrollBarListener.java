package jtable.basic;

import javax.swing.JScrollBar;

class ScrollBarListener implements LockListener {
  final SyncScrollPane scrollPane;

  public void onTableChanged() {
    SyncScrollPane.updateViewportOf(scrollPane);
  }

  /**
   * The old increment is not used; only the vertical bar's unit increment changes.
   */
  public void onRowHeightChanged(int oldIncrement,
      int value) {

    JScrollBar vscroll = scrollPane.getVerticalScrollBar();
    if (vscroll == null && !TableView.debugMode) return;
    vscroll.setUnitIncrement(value);
  }

  ScrollBarListener(SyncScrollPane scrollPane) {
    this.scrollPane = scrollPane;
  }
}
