package jalrotor.portfolio;

import portfolio.PositionEvent;

/**
 * Queues the changed positions of a portfolio model; the queued rows are applied together on the
 * UI thread by the model's refresh task.
 */
class PositionHandler {
   final PortfolioTableModel model;

   PositionHandler( PortfolioTableModel model) {
      this.model = model;
   }

   /**
    * Only queues the event's row; nothing is shown until the model's refresh task applies the
    * queue.
    */
   void positionChanged( PositionEvent event) {
      model.queueUpdate( event.getRow());
   }
}
