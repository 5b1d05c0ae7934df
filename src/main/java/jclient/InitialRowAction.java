package jclient;

import java.awt.Component;

/**
 * Run once the main window is built: makes the first row's contract the selected one.
 */
class InitialRowAction implements RowAction {
   final ClientContext2 frame;
   final Component owner;

   InitialRowAction( ClientContext2 frame, Component owner) {
      this.frame = frame;
      this.owner = owner;
   }

   public void perform( Contract contract, RowContext context, Row row) {
      SelectionHandler handler = frame.getSelectionHandler();
      // Without a selection handler or a first row, nothing is selected.
      if( handler != null && row != null) {
         handler.onSelection( row);
      }
   }
}
