package trader.common;

import java.awt.Component;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.ConidExchangePair;

/**
 * The contract menus of a window, by contract id and exchange, and the cursor controller of its
 * positions; refresh lays the window's view out and draws it again.
 */
class ContractMenus {
   /**
    * There is one menu per contract id and exchange; adding another menu for the same pair
    * replaces the first.
    */
   private final Map<ConidExchangePair, ContractMenu> menus = new ConcurrentHashMap<ConidExchangePair, ContractMenu>();
   private final Component view;
   private final CursorController cursorController;

   ContractMenus(Component view) {
      this.view = view;
      this.cursorController = new CursorController(view);
   }

   void addMenu(ContractMenu menu) {
      menus.put(menu.getInstrument().getConidExchange(), menu);
   }

   ContractMenu getMenu(ConidExchangePair key) {
      return menus.get(key);
   }

   CursorController getCursorController() {
      return cursorController;
   }

   void refresh() {
      // invalidate then validate lays the view out now rather than on a later pass, so repaint
      // draws the new layout.
      view.invalidate();
      view.validate();
      view.repaint();
   }
}
