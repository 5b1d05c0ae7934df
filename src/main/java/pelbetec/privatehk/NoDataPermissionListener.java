/*
 * Callback for a permissions request: on success it casts the response to an entry group and hands
 * its segments, with symbol and exchange upper-cased, to SimulationMgr; on error it only logs the
 * message.
 */
package pelbetec.privatehk;

import jclient.selectmenu.RequestCallback;
import jfix.EntryGroup;
import jutils.Log;
import jutils.Response;

class NoDataPermissionListener implements RequestCallback {
	private final String symbol;
	private final String exchange;
	NoDataPermissionListener(SimulationMgr t, String sym, String exchg) {
		symbol = sym;
		exchange = exchg;
	}
	public void onError(final Object source, final String errorMsg) {
		switch( 0) {
		default:
			Log.info( "Simulation of 'No data MD permissions' failed:" + errorMsg);
			break;
		}
	}
	@Override
	public void onResult(final Response result) {
		SimulationMgr.applyPermissionsTo( ((EntryGroup)result).getSegments(), symbol.toUpperCase(), exchange.toUpperCase());
	}
};
