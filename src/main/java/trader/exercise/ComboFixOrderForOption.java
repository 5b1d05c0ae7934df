/*
 * Builds a combo key and buy or sell side from a position number, signs the entry's price by that
 * side, and sends a security definition request. ComboFixPostProcessor is the request's handler
 * and passes the outcome on to the entry.
 */
package trader.exercise;

import jclient.ClientContext;

import jalrorio.SecDefRequest;

import jfix.ComboKey;

import jutils.Log;

import trader.exercise.entry.PostComboFixOrderCreationAction;

/**
 * Requests the security definition of a combo built from a position; the post processor
 * then creates the order for it.
 */
public class ComboFixOrderForOption {
    /**
     * Package access to the client context for ComboKeyBuilder and ComboFixPostProcessor.
     */
    static ClientContext sharedClient() {
        return getClient();
    }

    private static final ClientContext getClient() {
        return ClientContext.getInstance();
    }

    public void createFixOrder(int _instNo, int whatIfCnt, PostComboFixOrderCreationAction _pe) {
        ComboKeyBuilder builder = new ComboKeyBuilder(_instNo, null);
        ComboKey comboKey = ComboKeyBuilder.getComboKey(builder);
        boolean buy = ComboKeyBuilder.isBuy(builder);
        // A buy keeps the entry price; a sell negates it, so 2.5 becomes -2.5.
        double price = (buy ? _pe.getPrice() : -1.0 * _pe.getPrice());
        // whatIfCnt becomes the quantity of the order the processor builds.
        ComboFixPostProcessor pp = new ComboFixPostProcessor(this, comboKey, whatIfCnt, price, _pe);
        SecDefRequest req = new SecDefRequest(pp, comboKey, null,
                getClient(), null);
        req.send();
        Log.info("ComboFixOrderForOption.createFixOrder: secDefRequest sent for comboKey=" + comboKey);
    }
}
