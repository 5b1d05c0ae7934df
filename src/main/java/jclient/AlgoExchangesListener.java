package jclient;

import norrivio.algo.AlgoExchanges;

/**
 * Told the exchanges an algorithm may route a contract's orders to.
 */
public interface AlgoExchangesListener {
	void onExchanges(AlgoExchanges exchanges);
}
