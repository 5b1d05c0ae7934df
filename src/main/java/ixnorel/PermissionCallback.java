/*
 * Acts only on the first permission answer for an option price request's instrument. A permit
 * starts a computation with the owner's low and high volatility and a GreeksCallback for the
 * results, while a denial sends NOT_PERMITTED on the owner's connection.
 */
package ixnorel;

import feature.permission.PermissionListener;

import jclient.Instrument2;

import jfix.ConidExchangePair;

import optionmodel.OptionModelService;

class PermissionCallback implements PermissionListener
{
    /**
     * Shared by both callbacks, so a repeat permit, or a permit after a denial, is ignored.
     */
    private boolean requested;
    final Instrument2 request;
    final OptionPriceRequest owner;

    PermissionCallback(OptionPriceRequest owner, Instrument2 request)
    {
        this.owner = owner;
        this.request = request;
    }

    public void onPermitted(ConidExchangePair id)
    {
        if (!requested) {
            requested = true;
            OptionModelService provider = OptionModelService.getInstance();
            provider.requestComputation(request,
                    OptionPriceRequest.getLowVolatility(owner),
                    OptionPriceRequest.getHighVolatility(owner),
                    new GreeksCallback(this),
                    30);
        }
    }

    public void onDenied(ConidExchangePair coe, String message, boolean notSubscribedOrNotAuthorized) {
        
        if (requested) {
            return;
        }
        requested = true;
        owner.connection.sendError(owner.getMessageType(), ApiErrors.NOT_PERMITTED);
    }
}
