/*
 * Each change event makes it call SyncScrollPane.syncScrollPositionOf for the pane it was built
 * with.
 */
package jtable.basic;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollPaneChangeListener implements ChangeListener {
  final SyncScrollPane scrollPane;

  public void stateChanged(ChangeEvent event) {
    SyncScrollPane.syncScrollPositionOf(scrollPane);
  }

  ScrollPaneChangeListener(SyncScrollPane scrollPane) {
    this.scrollPane = scrollPane;
  }
}
