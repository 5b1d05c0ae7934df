package jclient;

import javax.swing.JMenuItem;

import pelbetec.selection.Context;

import trader.common.tag.Tag;

/**
 * The actions of the main window's Items menu: the order ticket of the selected row, clearing the
 * row and inserting a blank one. They follow the selected row as the menu opens: the ticket where
 * the page's kind trades, clearing where the page takes edits.
 */
public class MenuHelper {
   private final ItemAction tradeAction;
   private final ItemAction clearAction;
   private final ItemAction fixedAction;

   public MenuHelper( ClientContext2 client) {
      tradeAction = new ItemAction( () -> client.getHotkeyManager().execute( pelbetec.OrderTicketAction.INSTANCE));
      clearAction = new ItemAction( client::onClearRow);
      fixedAction = new ItemAction( client::onInsertRow);
   }

   public ItemAction getTradeAction() {
      return tradeAction;
   }

   public ItemAction getClearAction() {
      return clearAction;
   }

   public ItemAction getFixedAction() {
      return fixedAction;
   }

   /** The selected row can be cleared on a page that takes edits. */
   public void update( Cell tickerCell, TablePage page) {
      // Clearing needs a page that takes edits; with no page it is disabled.
      clearAction.setEnabled( page != null && page.isEditable());
   }

   /** The ticket opens for a selected row where the page's kind trades. */
   public void update( Row row, Context context, BaseClientFrame.SelectionProvider selection) {
      // The ticket needs a selected row, a context that allows the trade menu, and a selection
      // provider.
      tradeAction.setEnabled( row != null && context.canShowTradeMenu() && selection != null);
   }

   /** An item's action: what it does on the main window. */
   public static class ItemAction {
      private final Runnable command;
      /**
       * Actions are enabled until the first update.
       */
      private boolean enabled = true;
      /**
       * Every item made from this action is kept, so setEnabled reaches all of them and not only
       * the newest.
       */
      private final java.util.List<JMenuItem> items = new java.util.ArrayList<JMenuItem>();

      ItemAction( Runnable command) {
         this.command = command;
      }

      public JMenuItem createMenuItem( Tag tag) {
         JMenuItem item = new JMenuItem( tag.text());
         // Each item runs the same command; the event itself is ignored.
         item.addActionListener( e -> command.run());
         // A new item starts with the action's current state.
         item.setEnabled( enabled);
         items.add( item);
         return item;
      }

      void setEnabled( boolean value) {
         enabled = value;
         for( JMenuItem item : items) {
            item.setEnabled( value);
         }
      }
   }
}
