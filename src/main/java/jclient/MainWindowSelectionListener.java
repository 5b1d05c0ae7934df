package jclient;

/**
 * Refreshes the main window's toolbar and menu actions when the selection changes.
 */
class MainWindowSelectionListener implements pelbetec.selection.SelectionListener {
   final ClientContext2 frame;

   MainWindowSelectionListener( ClientContext2 frame) {
      this.frame = frame;
   }

   public void selectionChanged( pelbetec.selection.Selection selection) {
      frame.refreshToolbarActions();
   }
}
