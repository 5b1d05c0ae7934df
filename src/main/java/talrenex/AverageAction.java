/*
 * Window action that, when triggered, asks its owning execution table controller to run onAverage.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class AverageAction extends WindowAction
{
	final ExecTableController owner;
	AverageAction( ExecTableController owner,
				  String selectTicker)
	{
		super(selectTicker);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent e)
	{
		owner.onAverage();
	}

}
