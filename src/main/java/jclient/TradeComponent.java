package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

/**
 * A trading window; all open ones are told when the user logs on again.
 */
public abstract class TradeComponent extends JFrame {
   /**
    * Holds every constructed window not yet disposed. The list is copy-on-write, so loops over it
    * survive windows opening or closing meanwhile.
    */
   private static final List components = new CopyOnWriteArrayList();

   protected TradeComponent( String title) {
      super( title);
      components.add( this);
   }

   /** refreshes every open trading window after a logon */
   public static void onLogon() {
      for( Object c : components) {
         ((TradeComponent) c).contentChanged();
      }
   }

   /** hands every open trading window to the handler */
   public static void forEach( trader.common.ComponentHandler handler) {
      for( Object c : components) {
         handler.cascade( (TradeComponent) c);
      }
   }

   public void contentChanged() {
      getContentPane().revalidate();
      repaint();
   }

   private int locks;

   /** Holds off the user's input, with a wait cursor, while work for the window runs; locks nest. */
   public synchronized void lock() {
      // Only the first lock shows the glass pane; nested locks just count.
      if( locks++ == 0) {
         getGlassPane().setCursor( java.awt.Cursor.getPredefinedCursor( java.awt.Cursor.WAIT_CURSOR));
         getGlassPane().setVisible( true);
      }
   }

   public synchronized void unlock() {
      // Extra unlocks leave the count at zero, not negative; only the last unlock hides the pane.
      if( locks > 0 && --locks == 0) {
         getGlassPane().setVisible( false);
      }
   }

   @Override
   public void dispose() {
      // The window leaves the list before it is disposed, so onLogon and forEach no longer reach
      // it.
      components.remove( this);
      super.dispose();
   }
}
