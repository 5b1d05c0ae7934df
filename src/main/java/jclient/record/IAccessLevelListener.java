package jclient.record;

/**
 * The changes of market-data access level that listeners are told of: access confirmed, no data,
 * or data frozen.
 */
public interface IAccessLevelListener {

    enum Action {
        CONFIRNED,
        /**
         * MarketDataProviders fires NO_DATA when a contract loses its provider.
         */
        NO_DATA,
        FROZEN
    }
}
