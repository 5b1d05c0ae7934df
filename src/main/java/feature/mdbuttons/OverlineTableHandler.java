/*
 * Overline handler for the provider-backed overline types. It registers an OverlineStateListener
 * with the shared client's overline settings when built and removes it only in dispose, so dispose
 * must be called to detach it. A row added to the table queues an OverlineApplyTask when the owner
 * reports availability for the table, its columns and the row's instrument.
 */
package feature.mdbuttons;

import java.beans.PropertyChangeListener;

import jclient.Instrument2;
import jclient.Row;

import jtable.basic.BasicTable;
import jtable.jtsrow.TableRow;
import jtable.overline.OverlineHandler;

import jutils.Log;

class OverlineTableHandler extends OverlineHandler {
	private final PropertyChangeListener propertyListener;
	final AbstractOverlineProvider owner;

	private OverlineTableHandler(AbstractOverlineProvider owner, BasicTable table) {
		super(table, owner);
		this.propertyListener = new OverlineStateListener(this);
		this.owner = owner;
		AbstractOverlineProvider.sharedClient().getOverlineSettings().addPropertyChangeListener(this.propertyListener);
	}

	@Override
	protected void attachListeners() {
	}

	@Override
	public void dispose() {
		// The settings listener is removed before the base cleanup runs.
		AbstractOverlineProvider.sharedClient().getOverlineSettings().removePropertyChangeListener(this.propertyListener);
		super.dispose();
	}

	@Override
	public void onRowAdded(int row, TableRow item) {
		// Items that are not Rows pass a null instrument to the availability check.
		Instrument2 instrument = item instanceof Row ? ((Row) item).getInstrument() : null;
		if (this.owner.isAvailableFor(getTable(), getColumnModel(), instrument)) {
			Log.runLater(new OverlineApplyTask(this, item));
		}
	}

	/**
	 * The access argument is ignored.
	 */
	OverlineTableHandler(AbstractOverlineProvider owner, BasicTable table, Object access) {
		this(owner, table);
	}
}
