/*
 * Callback for an underlying-contract lookup. A loaded contract goes to
 * MarketDataContext.onUnderlyingContract with the stored QueryError, while a failure only logs a
 * warning that names the original contract's symbol.
 */
package feature.mdbuttons;

import solleza.xml.QueryError;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

/**
 * Callback passing the loaded underlying contract on to the market data context
 */
class UnderlyingContractListener implements ContractCallback {

    final QueryError queryError;
    final Instrument2 contract;
    final MarketDataContext owner;

    UnderlyingContractListener(MarketDataContext owner, QueryError queryError, Instrument2 contract) {
        this.owner = owner;
        this.queryError = queryError;
        this.contract = contract;
    }

    public void onContract(Instrument2 qc) {
        // The loaded contract qc is passed on, not the stored contract, which is kept for the
        // warning.
        MarketDataContext.onUnderlyingContract(owner, queryError, qc);
    }

    public void onError(String errorMessage) {
        Log.warning("Could not get underlying contract for:" + contract.getSymbol());
    }
}
