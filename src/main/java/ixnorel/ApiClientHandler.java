/*
 * Instrument client handler tied to its owning depth subscription; closing does nothing.
 */
package ixnorel;

import jclient.ClientHandler;
import jclient.ClientRequest;
import jclient.Instrument2;
import jutils.Log;

class ApiClientHandler extends ClientHandler {

    final ApiDepthSubscription owner;

    ApiClientHandler(ApiDepthSubscription owner, Instrument2 instrument) {
        super(instrument);
        this.owner = owner;
    }

    @Override
    public void dispatch(ClientRequest request, int version) {
        // A version other than 8 is only logged as a warning, and the request is still passed on
        // to the base dispatch.
        if (version != 8) {
            Log.warn("Unexpected usage, can be used with API only:" + version);
        }
        super.dispatch(request, version);
    }

    @Override
    public void onClose() {
    }
}
