package scanner;

import jclient.ClientContext;
import jclient.Instrument2;

import jfix.Contract2;

import trader.common.data.ContractCallback;

/**
 * Asks for the definitions of a combo's legs; once all are in, the callback gets the combo: a BAG
 * named by the legs' symbols, on the first leg's exchange and currency. One leg that can't be had
 * fails the combo.
 */
public class ComboLegsRequest {
    private final LegList legs;
    private final ContractCallback callback;
    private final Instrument2[] found;
    private int left;
    private boolean failed;

    public ComboLegsRequest(LegList legs, ContractCallback callback) {
        this.legs = legs;
        this.callback = callback;
        // There is one slot for each leg, filled by index. The combo's symbol follows the order of
        // the legs, whatever order the answers arrive in.
        this.found = new Instrument2[legs.size()];
        // With no legs, no request goes out and the callback is never called.
        this.left = legs.size();
        for (int i = 0; i < legs.size(); i++) {
            final int index = i;
            ClientContext.getInstance().getContractService().requestContract(legs.get(i).getConid(), Contract2.DEFAULT, new ContractCallback() {
                public void onContract(Instrument2 contract) {
                    onLeg(index, contract);
                }

                public void onError(String reason) {
                    onFailure(reason);
                }
            });
        }
    }

    /**
     * This is synchronized together with onFailure, so the count and the failed flag change as
     * one.
     */
    private synchronized void onLeg(int index, Instrument2 contract) {
        found[index] = contract;
        // The combo is built only after the last leg arrives. After a failure it is never built,
        // though each later leg still lowers the count.
        if (--left > 0 || failed) {
            return;
        }
        StringBuilder symbol = new StringBuilder();
        for (int i = 0; i < found.length; i++) {
            // Example: legs with symbols A and B give the symbol "A+B".
            symbol.append(i == 0 ? "" : "+").append(found[i].getSymbol());
        }
        // The combo has id 0 and type BAG, and takes its exchange and currency from the first leg.
        callback.onContract(new Instrument2(0, symbol.toString(), found[0].getExchange(), found[0].getCurrency(), "BAG", null));
    }

    /**
     * Only the first failure reaches the callback; later failures are dropped.
     */
    private synchronized void onFailure(String reason) {
        if (!failed) {
            failed = true;
            callback.onError(reason);
        }
    }
}
