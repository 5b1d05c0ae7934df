/*
 * Extends the client context so that each server-info callback, after the default handling, sets
 * the gateway's trading controls on or off from the current permissions.
 */
package calrelor;

import jclient.ClientContext;

import jconnection.ServiceRouting;
import jconnection.ConnectionListener;

import jfix.ServerVersion;
import jfix.UiConstants;

import obtator.jconnection.ConnectionFactory;

/** 
 * Modification of the default TWS client.
 */
class AdapterClient extends ClientContext {
	final AdapterFactory outer;

	AdapterClient(AdapterFactory factory, ConnectionFactory factory2, ConnectionListener listener, ServiceRouting serviceRouting) {
		super(factory2, listener, serviceRouting);
		this.outer = factory;
	}

	@Override
	protected void onServerInfo(ServerVersion serverVersion, UiConstants sUiConstants) {
		// Default handling runs first, so any state it sets is in place before the permission
		// check. With no session, the trading controls keep their current state.
		super.onServerInfo(serverVersion, sUiConstants);

		// Grey out the trading when the server says so.
		if (session() != null) {
			GatewayAdapter.tradingControls().setTradingAllowed(ClientContext.instance().permissions().allowsTradingAction());
		}
	}
}
