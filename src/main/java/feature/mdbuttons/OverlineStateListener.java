/*
 * Reacts to changes in the shared client's overline settings. When the event's property name
 * matches the owner's label and the owner serves this table, every Row gets its overline hidden or
 * shown.
 */
package feature.mdbuttons;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jclient.Row;

import jtable.jtsrow.TableRow;

class OverlineStateListener implements PropertyChangeListener {
	final OverlineTableHandler handler;

	OverlineStateListener(OverlineTableHandler handler) {
		this.handler = handler;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName() == AbstractOverlineProvider.labelOf(this.handler.owner)) {
			if (!this.handler.owner.isAvailableForTable(this.handler.getTable()))
				return;
			for (int i = 0; i < this.handler.getTable().getRowCount(); i++) {
				TableRow rowitem = (TableRow) this.handler.getTable().getRows().get(i);
				if (rowitem instanceof Row) {
					// A hidden setting hides the overline on every Row; otherwise each Row follows
					// the owner's availability for its instrument.
					if (this.handler.owner.getSettings().isHidden()) {
						this.handler.setOverlineShown(rowitem, false);
					} else {
						this.handler.setOverlineShown(rowitem,
								this.handler.owner.isAvailableForClient(((Row) rowitem).getInstrument()));
					}
				}
				// repaintOverlines is called after each row, whether or not it is a Row.
				this.handler.repaintOverlines();
			}
		}
	}
}
