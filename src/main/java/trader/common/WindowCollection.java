/*
 * Holds an ordered list of DockSlots, each of which can carry a TradeComponent window, and offers
 * lookups over them. Slots are created up front with indexes from zero. Free-slot queries and slot
 * iteration go through WindowSlotIterator, which is given this collection. getFirstSlot,
 * findSlotByName and hasFlag lock the collection; the methods that walk windows do not.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;
import jclient.TradeComponent;

import jutils.Log;

public class WindowCollection {
   public static final String DEFAULT_NAME = "0";
   public static final int DEFAULT_SIZE = 40;
   /**
    * The list of DockSlots, filled in index order by the counting constructor and returned as the
    * same list by getSlots and getSlotList.
    */
   private final List windowSlots = new ArrayList<>();

   protected List getSlots() {
      return this.windowSlots;
   }

   public int size() {
      return this.windowSlots.size();
   }

   protected ClientContext getContext() {
      return ClientContext.getInstance();
   }

   /**
    * Creates count slots numbered 0 to count-1, so 3 gives slots 0, 1 and 2; a zero or negative
    * count leaves the collection empty.
    */
   public WindowCollection(int count) {
      int index = 0;
      while (index < count) {
         this.windowSlots.add(new DockSlot(index));
         index++;
         if (ListenerUtils.ALT_FLOW) {
            break;
         }
      }
   }

   protected WindowCollection() {
   }

   public synchronized DockSlot getFirstSlot() {
      return new WindowSlotIterator(this, true).next();
   }

   /**
    * Returns the first slot in list order whose name equals the argument, or null; slots with a
    * null name never match, and a null argument throws IllegalArgumentException.
    */
   public synchronized DockSlot findSlotByName(String name) {
      DockSlot found = null;
      if (name == null) {
         throw new IllegalArgumentException("nameSecondary can't be null");
      }

      for (Object element : this.windowSlots) {
         DockSlot slot = (DockSlot) element;
         if (name.equals(slot.getName())) {
            found = slot;
            break;
         }
      }

      return found;
   }

   public boolean hasFreeSlot() {
      // True exactly when getFirstSlot returns a slot.
      return this.getFirstSlot() != null;
   }

   public int getSize() {
      return this.windowSlots.size();
   }

   public void dump() {
      Log.info("----------Window Collection----------");
      Log.info(this.toString());
      this.forEachWindow(new WindowDumpVisitor(this));
   }

   @Override
   public String toString() {
      return "WindowCollection m_windowSlots [" + this.windowSlots + "] ";
   }

   public NodeIterator slotIterator() {
      return new WindowSlotIterator(this, false);
   }

   public TradeComponent findWindow(WindowMatcher matcher) {
      TradeComponent found = null;
      NodeIterator iterator = this.slotIterator();
      // Windows are checked in the iterator's slot order, so the first match wins.
      while (iterator.hasNext()) {
         TradeComponent window = iterator.next().getWindow();
         if (matcher.matches(window)) {
            found = window;
            break;
         }
      }

      return found;
   }

   /**
    * Counts the windows whose isVisible is true.
    */
   public int countVisible() {
      boolean z = ListenerUtils.ALT_FLOW;
      int count = 0;
      NodeIterator iterator = this.slotIterator();
      int visible;
      while (iterator.hasNext()) {
         visible = iterator.next().getWindow().isVisible() ? 1 : 0;
         if (z) {
            return visible;
         }

         if (visible != 0) {
            count++;
         }

         if (z) {
            break;
         }
      }

      visible = count;
      return visible;
   }

   public void forEachWindow(WindowVisitor visitor) {
      NodeIterator iterator = this.slotIterator();
      while (iterator.hasNext()) {
         visitor.visit(iterator.next().getWindow());
         if (ListenerUtils.ALT_FLOW) {
            break;
         }
      }
   }

   /**
    * Walks the same iterator that getFirstSlot uses and tells whether it yields a slot with this
    * index.
    */
   public synchronized boolean hasFlag(int index) {
      boolean z = ListenerUtils.ALT_FLOW;
      WindowSlotIterator iterator = new WindowSlotIterator(this, true);
      int slotIndex;
      while (iterator.hasNext()) {
         slotIndex = iterator.next().getIndex();
         if (z) {
            return (slotIndex & 1) != 0;
         }

         if (z) {
            return (slotIndex & 1) != 0;
         }

         if (slotIndex == index) {
            return true;
         }

         if (z) {
            break;
         }
      }

      return false;
   }

   static List getSlotList(WindowCollection collection) {
      return collection.windowSlots;
   }

   /** the first free slot, where a new window goes; null when all are taken */
   public DockSlot getDockSlot() {
      return getFirstSlot();
   }

   /** the first window the filter accepts, the windows handed to it in slot order; null when it accepts none */
   public TradeComponent visitWindows(ComponentFilter filter) {
      NodeIterator iterator = this.slotIterator();
      while (iterator.hasNext()) {
         TradeComponent window = iterator.next().getWindow();
         if (filter.accepts(window)) {
            return window;
         }
      }
      return null;
   }
}
