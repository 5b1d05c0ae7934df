/*
 * Forwards the algo exchanges received for one contract to its AlgoContractProcessor, together
 * with the contract it was created for.
 */
package ixnorel;

import norrivio.algo.AlgoExchanges;

import jclient.AlgoExchangesListener;
import jclient.Instrument2;

class ExchangesCallback implements AlgoExchangesListener {
    ExchangesCallback(AlgoContractProcessor owner, Instrument2 contract) {
        this.owner = owner;
        this.contract = contract;
    }

    public void onExchanges(AlgoExchanges exchanges) {
        AlgoContractProcessor.handleExchanges(this.owner, this.contract, exchanges);
    }

    final Instrument2 contract;
    final AlgoContractProcessor owner;
}
