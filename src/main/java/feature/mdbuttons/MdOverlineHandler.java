/*
 * Overline handler for the market data panels. Added rows are handed to an MdOverlineShowTask
 * queued through Log.runLater, and visibility also depends on the session's restricted flag.
 */
package feature.mdbuttons;

import jclient.ClientContext;

import jtable.basic.BasicTable;
import jtable.jtsrow.TableRow;
import jtable.overline.Overline;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineHandler;
import jtable.overline.OverlineType;

import jutils.Log;

public class MdOverlineHandler extends OverlineHandler {
	public MdOverlineHandler(BasicTable table, OverlineType overlineType) {
		super(table, overlineType);
	}

	@Override
	protected boolean isOverlineVisible(int row, Overline overline, OverlineBounds rect) {
		boolean flag = MdButtonsUtilities.debugFlag;
		boolean perm = ClientContext.getInstance().isRestricted();
		// Without debugFlag, a restricted session hides every overline and an unrestricted one
		// defers to the base check; with debugFlag, the base check alone decides.
		if (flag || !perm) {
			boolean uiAvailable = super.isOverlineVisible(row, overline, rect);
			return flag ? uiAvailable : (perm ? true : uiAvailable);
		}
		return false;
	}

	@Override
	public void onRowAdded(int row, TableRow item) {
		Log.runLater(new MdOverlineShowTask(this, item));
	}
}
