/*
 * When run, recomputes the broadcaster's raw selection and passes it to the broadcaster's
 * listeners.
 */
package pelbetec.selection;

class RefreshTask implements Runnable
{
	public void run()
	{
		SelectionBroadcaster.dispatchSelection(owner,
				owner.getSelections2());
	}

	RefreshTask(SelectionBroadcaster selectionBroadcaster)
	{
		owner = selectionBroadcaster;
	}

	final SelectionBroadcaster owner;
}
