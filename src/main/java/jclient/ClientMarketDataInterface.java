/*
 * Client-side subtype of MarketDataInterface that declares no members of its own.
 */
package jclient;

import rallero.MarketDataInterface;

public interface ClientMarketDataInterface extends MarketDataInterface {
}
