/*
 * Window action, labelled by a Tag, that hands each trigger to its execution table controller's
 * onExpand.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class ExpandAction extends WindowAction
{
	final ExecTableController owner;
	ExpandAction( ExecTableController owner, Tag selectTicker)
	{
		super(selectTicker);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent e)
	{
		owner.onExpand();
	}

}
