/*
 * Window action that, when triggered, calls the sort handler of the execution table controller it
 * was built with.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class SortAction extends trader.action.WindowAction {
	final ExecTableController window;
	
	SortAction(ExecTableController window, String idstring) {
		super(idstring);
		this.window = window;
	}
	
	@Override
	public void onAction(ActionEvent anActionEvent) {
		this.window.onSort();
	}
}
