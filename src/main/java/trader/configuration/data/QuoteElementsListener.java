/*
 * Feeds each received instrument into an ArQuoteElements container, then calls finishReceive once
 * per batch, including for an empty batch.
 */
package trader.configuration.data;

import jclient.Instrument2;

import trader.common.data.ContractsListener;

class QuoteElementsListener implements ContractsListener {
    final ArQuoteElements elements;
    
    QuoteElementsListener(
            ArQuoteElements container) {
        this.elements = container;
    }

    @Override
    public void onContractsReceived(Instrument2[] contractDetails) {
        for ( Instrument2 cd : contractDetails) {
            ArQuoteElements.addReceived(elements, cd);
        }
        ArQuoteElements.finishReceive(elements);
    }
};
