/*
 * Waits for one market-data permission answer on behalf of an option model value request. A grant
 * attaches a DirectCalculationListener to the instrument, and a denial sends
 * NO_MARKET_DATA_PERMISSION to the owner's handler under the owner's request id.
 */
package ixnorel;

import feature.permission.PermissionCallback;

import jclient.Instrument2;

import jfix.ConidExchangePair;

class PermissionListener extends OptionCalculationRequest implements PermissionCallback {
    final Instrument2 request;
    final OptionModelValueRequest owner;
    
    /**
     * This is set by whichever callback runs first, and any later grant or denial returns at once,
     * so the listener acts at most once.
     */
    private boolean done;

    PermissionListener(OptionModelValueRequest request, Instrument2 order) {
        super(request);
        this.owner = request;
        this.request = order;
    }

    @Override
    public void onPermissionGranted(ConidExchangePair cept) {
        if( done) {
            return;
        }        
        done = true;
        
        request.addListener( new DirectCalculationListener(this));
    }

    @Override
    public void onPermissionDenied(ConidExchangePair p_cept, String message,
                                   boolean yebiWarning) {
        if( done) {
            return;
        }        
        done = true;
        
        owner.handler.sendMessage( 
            owner.getRequestId(), 
            ApiErrors.NO_MARKET_DATA_PERMISSION);
    }

}
