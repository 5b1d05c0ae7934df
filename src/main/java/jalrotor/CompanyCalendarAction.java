/*
 * Window action that, when fired, asks its PositionController to show the company calendar.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class CompanyCalendarAction extends WindowAction
{
	final PositionController owner;

	CompanyCalendarAction( PositionController positionController, String context) 
	{
		super( context);
		this.owner = positionController;
	}

	@Override
	public void onAction( ActionEvent event) 
	{
		owner.onShowCompanyCalendar();
	}

}
