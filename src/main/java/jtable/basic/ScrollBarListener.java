package jtable.basic;

import javax.swing.JScrollBar;

class ScrollBarListener implements ScrollListener {
  final SyncScrollPane scrollPane;

  public void syncScrollBars() {
    SyncScrollPane.updateViewportOf(scrollPane);
  }

  /**
   * The column argument is not used; only the vertical bar's unit increment changes.
   */
  public void setUnitIncrement(int column,
      int value) {

    JScrollBar vscroll = scrollPane.getVerticalScrollBar();
    if (vscroll == null && !TableView.debugMode) return;
    vscroll.setUnitIncrement(value);
  }

  ScrollBarListener(SyncScrollPane scrollPane) {
    this.scrollPane = scrollPane;
  }
}
