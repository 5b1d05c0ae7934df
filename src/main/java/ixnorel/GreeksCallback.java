/*
 * Sends an option model computation to the owning price request's connection as one option
 * computation message; the owner's high volatility always fills the fourth value.
 */
package ixnorel;

import optionmodel.ComputationListener;
import optionmodel.ComputationResult;

class GreeksCallback implements ComputationListener
{
    final PermissionCallback owner;

    GreeksCallback(PermissionCallback owner)
    {
        this.owner = owner;
    }

    public void onComputation(double value, ComputationResult result)
    {
        // For a NaN value the result is not read, and every slot except the volatility is sent as
        // Double.MAX_VALUE.
        if (Double.isNaN(value)) {
            owner.owner.connection.sendOptionComputation(owner.owner.getMessageType(),
                    Double.MAX_VALUE, Double.MAX_VALUE,
                    Double.MAX_VALUE, OptionPriceRequest.getHighVolatility(owner.owner),
                    Double.MAX_VALUE, Double.MAX_VALUE);
            return;
        }
        owner.owner.connection.sendOptionComputation(owner.owner.getMessageType(),
                value, result.getDelta(),
                result.getPrice(), OptionPriceRequest.getHighVolatility(owner.owner),
                result.getGamma(), result.getVega());
    }
}
