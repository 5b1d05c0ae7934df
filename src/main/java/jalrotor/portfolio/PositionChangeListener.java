/*
 * Forwards each change event, cast to PositionEvent, to the model's position handler. Any other
 * event type fails the cast.
 */
package jalrotor.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PositionEvent;

class PositionChangeListener implements ChangeListener {
   final PortfolioTableModel model;

   PositionChangeListener(PortfolioTableModel model) {
      this.model = model;
   }

   public void stateChanged(ChangeEvent event) {
      PositionEvent positionEvent = (PositionEvent)event;
      PortfolioTableModel.positionHandlerOf(this.model).positionChanged(positionEvent);
   }
}
