package trader.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import feature.subscription.SubscriptionSlot;

import lannovio.BookController;
import lannovio.BookWindow;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TradeComponent;

/**
 * The slots of the book windows (market depth), shared by their controllers: each window's
 * controller, the one last active, and the depth lines the windows hold.
 */
public class BookWindowCollection extends WindowCollection {
   /**
    * The slots are made once, DEFAULT_SIZE of them, when the class loads.
    */
   private static final BookWindowCollection INSTANCE = new BookWindowCollection(DEFAULT_SIZE);

   /**
    * Copy-on-write, because closeWindowsFor and resetAll remove controllers while iterating. Each
    * loop runs over a snapshot, so no ConcurrentModificationException arises.
    */
   private final List<BookController> controllers = new CopyOnWriteArrayList<BookController>();
   /**
    * Volatile, because window events set it and other callers read it.
    */
   private volatile BookController active;

   private BookWindowCollection(int count) {
      for (int i = 0; i < count; i++)
         getSlots().add(new WindowDockSlot(i));
   }

   public static BookWindowCollection getInstance() {
      return INSTANCE;
   }

   /** the first open window's controller the filter accepts, or null */
   public BookController findController(Predicate<BookController> filter) {
      for (BookController controller : controllers) {
         // Windows whose frames are no longer displayable are skipped.
         if (controller.getWindow().getFrame().isDisplayable() && filter.test(controller))
            return controller;
      }
      return null;
   }

   /** the controller of the book window last activated, or of the last one opened; null when none is open */
   public BookController getActiveController() {
      BookController current = active;
      // Read once into a local, so the check and the return use the same controller.
      if (current != null && current.getWindow().getFrame().isDisplayable())
         return current;
      // Searches newest first.
      for (int i = controllers.size() - 1; i >= 0; i--) {
         if (controllers.get(i).getWindow().getFrame().isDisplayable())
            return controllers.get(i);
      }
      return null;
   }

   /** the first slot without a window, or null when all are taken */
   public synchronized WindowDockSlot findFreeSlot() {
      // Synchronized so the slot is found under this collection's lock.
      return (WindowDockSlot) getFirstSlot();
   }

   /** a depth line for the instrument, or none when all are taken */
   public Object getSubscription(Instrument2 instrument) {
      // Returns whatever acquireSlot gives, passing SubscriptionSlot.NONE and no listener.
      return ClientContext.getInstance().getMarketDataManager().getDeepSlotManager()
            .acquireSlot(instrument.getConid(), null, SubscriptionSlot.NONE);
   }

   /**
    * The window joins the collection: it keeps its slot, or takes the first free one, and its
    * controller becomes the active one, as it does whenever the window is activated. Closed, it
    * leaves its slot and its depth line.
    */
   public BookController addWindow(BookWindow window) {
      final BookController controller = new BookController(window);
      final TradeComponent frame = (TradeComponent) window.getFrame();
      // A window that already holds a slot keeps it. With no free slot, the window still joins,
      // just without a slot.
      WindowDockSlot slot = slotOf(frame);
      if (slot == null) {
         slot = findFreeSlot();
         if (slot != null)
            slot.setWindow(frame);
      }
      controllers.add(controller);
      // The newest window becomes active even before it is activated.
      active = controller;
      frame.addWindowListener(new WindowAdapter() {
         @Override
         public void windowActivated(WindowEvent e) {
            active = controller;
         }

         @Override
         public void windowClosed(WindowEvent e) {
            remove(controller);
         }
      });
      return controller;
   }

   private WindowDockSlot slotOf(TradeComponent frame) {
      for (Object each : getSlots()) {
         if (((DockSlot) each).getComponent() == frame)
            return (WindowDockSlot) each;
      }
      return null;
   }

   private void remove(BookController controller) {
      controllers.remove(controller);
      // Clearing active lets getActiveController fall back to the newest open window.
      if (active == controller)
         active = null;
      WindowDockSlot slot = slotOf((TradeComponent) controller.getWindow().getFrame());
      if (slot != null) {
         // The depth line is released before the slot gives up its window.
         slot.setSubscription(null);
         slot.setWindow(null);
      }
   }

   /** Closes the windows showing the instrument of the id. */
   public void closeWindowsFor(String id) {
      for (BookController controller : controllers) {
         Instrument2 instrument = controller.getInstrument();
         // Windows with no instrument are skipped. A null id throws.
         if (instrument != null && id.equals(instrument.getId())) {
            // dispose may make windowClosed call remove again; removing an absent controller
            // leaves the list unchanged.
            controller.getWindow().getFrame().dispose();
            remove(controller);
         }
      }
   }

   /** Closes every book window; the slots and depth lines are all free again. */
   public void resetAll() {
      for (BookController controller : controllers) {
         controller.getWindow().getFrame().dispose();
         remove(controller);
      }
   }
}
