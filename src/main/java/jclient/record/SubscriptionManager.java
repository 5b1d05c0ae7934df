package jclient.record;

import java.util.Collection;
import java.util.Collections;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.Instrument2;

import jutils.Log;

import feature.ssoserver.SsoAction;

/**
 * The user's market data subscriptions. They are bought at the broker's account management site,
 * a billing service that is not rebuilt here: the client holds those whose quotes the server
 * streams, and each request to subscribe opens the site's subscription page.
 */
public class SubscriptionManager {
	private final Config config = new Config();

	/** whether the client offers to subscribe */
	public static class Config {
		private boolean enabled = true;

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	public Config getConfig() {
		return config;
	}

	/** the user holds a subscription to the instrument's market data: the server streams its quotes to the session */
	public boolean isSubscribed(Instrument2 instrument) {
		// A subscribed instrument counts only once its market data also reports an update.
		return instrument.isSubscribed() && instrument.getMarketData().isUpdated();
	}

	/** the ids of the user's subscriptions that cover the type of data of the instrument: none is held here */
	public Collection getIds(Instrument2 instrument, MarketDataType type) {
		// Always empty: no subscription ids are held on the client.
		return Collections.EMPTY_LIST;
	}

	/** a subscription can be asked for: for an instrument of a contract the user may trade */
	public boolean canSubscribe(Instrument2 instrument) {
		// The undefined check comes first, so isRestricted is never asked of an undefined
		// instrument.
		return !Instrument2.isUndefined(instrument) && !instrument.isRestricted();
	}

	/** Asks to subscribe to the type of data of the contracts: opens the subscription page. */
	public void requestSubscriptions(boolean silent, MarketDataType type, Contract[] contracts) {
		// Contracts must not be null, since its length is logged before the page opens.
		Log.info("Market data subscription requested: " + type + " for " + contracts.length + " contract(s)");
		SsoAction.SUBSCRIBE_MAIN.viewUrl();
	}

	/** Asks to subscribe to the contracts and their underlyings: opens the subscription page. */
	public void subscribe(Contract[] contracts, Contract[] underlyings) {
		// Both arrays must not be null; only their lengths are logged.
		Log.info("Market data subscription requested for " + contracts.length + " contract(s) and "
				+ underlyings.length + " underlying(s)");
		SsoAction.SUBSCRIBE_MAIN.viewUrl();
	}

	/** Asks for the permissions the contract's data needs: opens the subscription page. */
	public void requestPermissions(boolean silent, Contract contract, Contract[] services) {
		// Services must not be null; its length is logged.
		Log.info("Market data permissions requested for " + contract + " and " + services.length + " service(s)");
		SsoAction.SUBSCRIBE_MAIN.viewUrl();
	}
}
