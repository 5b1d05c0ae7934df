package trader.common;

import lannovio.BookController;
import lannovio.IRestrictedWindow;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderParams;

import belvalio.WindowGroup;

/**
 * Opens a window of the type for the instrument, or brings back the one that shows it, and hands
 * it the order.
 */
class OpenWindowTask implements Runnable {
   final WindowController owner;
   final BookController active;
   final Instrument2 instrument;
   final Cell cell;
   final IRestrictedWindow.Type type;
   final WindowGroup group;
   final OrderParams orderParams;

   OpenWindowTask(WindowController owner, BookController active, Instrument2 instrument, Cell cell, IRestrictedWindow.Type type,
         WindowGroup group, OrderParams orderParams) {
      this.owner = owner;
      this.active = active;
      this.instrument = instrument;
      this.cell = cell;
      this.type = type;
      this.group = group;
      this.orderParams = orderParams;
   }

   public void run() {
      // The fields are final and set at construction, so the window opens with the values the task
      // was made with, even when run later.
      owner.activateWindow(type, null, instrument, null, cell, orderParams, group, false);
   }
}
