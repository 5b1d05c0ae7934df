package trader.common;

import javax.swing.JMenu;

import jclient.Instrument2;
import jclient.MarketDepth;

/**
 * The menu of one contract of a window: enabled while the contract's market data can be had; its
 * deep data is the contract's market depth while someone watches it.
 */
class ContractMenu extends JMenu {
   private final Instrument2 instrument;

   ContractMenu(Instrument2 instrument) {
      super(instrument.getSymbol());
      this.instrument = instrument;
   }

   Instrument2 getInstrument() {
      return instrument;
   }

   boolean hasDeepData() {
      // hasDepthBook is checked first, so getDepthBook is only called when a book exists.
      return instrument.hasDepthBook() && instrument.getDepthBook().isSubscribed();
   }

   /** Stops the contract's market depth; its watchers get an empty book. */
   void dropDeepData() {
      if (instrument.hasDepthBook()) {
         MarketDepth depth = instrument.getDepthBook();
         // The book is stopped before it is released; with no book, nothing happens.
         depth.stop();
         depth.release();
      }
   }

   void update() {
      // The enabled state follows the contract's access only when update runs.
      setEnabled(instrument.getAccess().isAvailable());
   }
}
