package jclient.selectmenu;

import jutils.Response;

/**
 * Is given the answer to a request, or why there is none.
 */
public interface RequestCallback {
    void onResult(Response result);

    /**
     * Called instead of onResult, with the source and a message.
     */
    void onError(Object source, String errorMsg);
}
