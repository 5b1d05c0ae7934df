package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.ClientContext;
import jclient.TradeComponent;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

/**
 * Gives the definitions of an optimizer row's symbol to the engine, which sets the row's contract.
 */
class SecDefResponseHandler implements SecDefListener {
    final YieldOptimizerEngine owner;
    private final OptimizerRow row;

    SecDefResponseHandler(YieldOptimizerEngine owner, OptimizerRow row) {
        this.owner = owner;
        this.row = row;
    }

    public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
        // A null or empty response leaves the row untouched; the engine is called only when there
        // is at least one definition.
        if (response.getSecDefs() != null && !response.getSecDefs().isEmpty())
            YieldOptimizerEngine.applyResponseOf(owner, response, row);
    }
}
