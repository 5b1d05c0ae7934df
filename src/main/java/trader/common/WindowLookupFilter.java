/*
 * Predicate over book controllers that accepts one only when its window's type is the given
 * restricted-window type and its instrument equals the given instrument.
 */
package trader.common;

import java.util.function.Predicate;

import lannovio.BookController;
import lannovio.IRestrictedWindow;

import jclient.Instrument2;

/**
 * Accepts the controller of a window of the type showing the instrument.
 */
class WindowLookupFilter implements Predicate<BookController> {
   final WindowController owner;
   final IRestrictedWindow.Type type;
   final Instrument2 instrument;

   WindowLookupFilter(WindowController owner, IRestrictedWindow.Type type, Instrument2 instrument) {
      this.owner = owner;
      this.type = type;
      this.instrument = instrument;
   }

   public boolean test(BookController controller) {
      // equals is called on the filter's own instrument, so a controller with no instrument is
      // rejected, while a filter built with a null instrument throws once the type matches.
      return controller.getWindow().getWindowType() == type && instrument.equals(controller.getInstrument());
   }
}
