package lannovio;

import jclient.Cell;
import jclient.Instrument2;

/**
 * Drives one book window: the instrument it shows and the orders handed to it.
 */
public class BookController {
   private final BookWindow window;

   public BookController(BookWindow window) {
      this.window = window;
   }

   public BookWindow getWindow() {
      return window;
   }

   public Instrument2 getInstrument() {
      return window.getInstrument();
   }

   /** Shows the instrument's book; the order row, where given, is handed to the window too. */
   public void setInstrument(Instrument2 instrument, Cell order) {
      // The instrument goes first, so the order row reaches a window already showing it; a null
      // order only changes the instrument.
      window.setInstrument(instrument);
      if (order != null)
         window.getWindowType().setOrder(this, order, null);
   }
}
