/*
 * Window action built with a context string that, when fired, asks the owning PositionController
 * to show the portfolio calendar.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class PortfolioCalendarAction extends WindowAction
{
    final PositionController owner;
    
    PortfolioCalendarAction(PositionController positionController, 
            String context)
    {
        super(context);
        this.owner = positionController;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        this.owner.onShowPortfolioCalendar();
    }
    
        
}
