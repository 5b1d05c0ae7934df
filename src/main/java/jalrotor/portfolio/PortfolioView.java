package jalrotor.portfolio;

import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.ListenerUtils;

/**
 * The scrolling view of a portfolio table.
 */
public class PortfolioView extends JScrollPane {
   private final PortfolioTable table;

   PortfolioView( PortfolioTable table) {
      super( table);
      this.table = table;
   }

   public PortfolioTable getTable() {
      return table;
   }

   public PortfolioTableModel getModel() {
      return table.getPortfolioTableModel();
   }

   /** Lays the table out and paints it again */
   public void refresh() {
      table.revalidate();
      table.repaint();
   }

   /** The listener hears when the view is shown or hidden, while the view is listening */
   public void addStateListener( ChangeListener listener) {
      listenerList.add( ChangeListener.class, listener);
   }

   public void setVisible( boolean visible) {
      boolean changed = visible != isVisible();
      super.setVisible( visible);
      if( changed && ListenerUtils.isListening( this)) {
         ChangeEvent event = new ChangeEvent( this);
         ChangeListener[] listeners = listenerList.getListeners( ChangeListener.class);
         for( int i = 0; i < listeners.length; i++) {
            listeners[i].stateChanged( event);
         }
      }
   }
}
