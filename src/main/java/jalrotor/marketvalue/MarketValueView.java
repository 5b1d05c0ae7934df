package jalrotor.marketvalue;

import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jtable.basic.PinkTable;
import trader.common.ListenerUtils;

/**
 * The scrolling view of a market value table; its state listeners hear when it is shown or hidden.
 */
public class MarketValueView extends JScrollPane {

   /** table: a market value table, or a portfolio table for the portfolio's view */
   protected MarketValueView( PinkTable table) {
      super( table);
   }

   public void addStateListener( ChangeListener listener) {
      // Stored in the component's listener list, where setVisible reads them back.
      listenerList.add( ChangeListener.class, listener);
   }

   public void setVisible( boolean visible) {
      // Compared before super.setVisible changes it, so listeners hear only real changes.
      boolean changed = visible != isVisible();
      super.setVisible( visible);
      // No event goes out unless ListenerUtils reports this view as listening.
      if( changed && ListenerUtils.isListening( this)) {
         ChangeEvent event = new ChangeEvent( this);
         ChangeListener[] listeners = listenerList.getListeners( ChangeListener.class);
         for( int i = 0; i < listeners.length; i++) {
            listeners[i].stateChanged( event);
         }
      }
   }
}
