/*
 * Shows the faux market data demo popup on the client's main frame, unless the row is a Row whose
 * instrument is an option.
 */
package feature.mdbuttons;

import feature.demo.DemoPopup;

import jtable.jtsrow.TableRow;

import jclient.Instrument2;
import jclient.Row;

class FauxMdPopupTask implements Runnable {
	final TableRow row;
	final PlainOverlineProvider owner;

	FauxMdPopupTask(PlainOverlineProvider owner, TableRow row) {
		this.owner = owner;
		this.row = row;
	}

	public void run() {
		if (!(this.row instanceof Row && Instrument2.isOption(((Row) this.row).getInstrument())))
			PlainOverlineProvider.delegateClient().getMainFrame().getDemoPopups().show(DemoPopup.TICKER_FAUX_MD, null,
					this.getClass());
	}
}
