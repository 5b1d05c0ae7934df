package jclient;

/**
 * Applies a new record selection to the main window's current page.
 */
class MainWindowSelectionListener implements pelbetec.selection.SelectionListener {
   final ClientContext2 frame;

   MainWindowSelectionListener( ClientContext2 frame) {
      this.frame = frame;
   }

   public void selectionChanged( pelbetec.selection.OrderRecord[] records) {
      frame.handleSelection( records);
   }
}
