/*
 * Holds what a window replacement needs so it can run later as a Runnable: run logs the
 * replacement, copies the order parameters onto the cell, then has the owner switch the active
 * window within that window's own group.
 */
package trader.common;

import lannovio.BookController;
import lannovio.IRestrictedWindow;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderParams;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * Replaces the active window of the type with one for the instrument, once the user agrees; the
 * order row starts with the order's parameters.
 */
class ReplaceWindowTask implements Runnable {
   final WindowController owner;
   /**
    * Used only as a prefix of the log line; null leaves no prefix.
    */
   final Tag tag;
   final String currentTitle;
   final IRestrictedWindow.Type type;
   /**
    * Must not be null, since run reads the window group from it.
    */
   final BookController active;
   final Instrument2 instrument;
   final Cell cell;
   final OrderParams orderParams;

   ReplaceWindowTask(WindowController owner, Tag tag, String currentTitle, IRestrictedWindow.Type type, BookController active,
         Instrument2 instrument, Cell cell, OrderParams orderParams) {
      this.owner = owner;
      this.tag = tag;
      this.currentTitle = currentTitle;
      this.type = type;
      this.active = active;
      this.instrument = instrument;
      this.cell = cell;
      this.orderParams = orderParams;
   }

   public void run() {
      Log.info((tag != null ? tag.getText() + ": " : "") + "replacing the window of " + currentTitle);
      // Skipped when either is null; otherwise the cell already carries the parameters when
      // switchWindow receives it.
      if (cell != null && orderParams != null)
         orderParams.apply(cell);
      owner.switchWindow(active, instrument, cell, type, active.getWindow().getWindowGroup());
   }
}
