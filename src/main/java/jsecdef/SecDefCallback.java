package jsecdef;

import java.awt.Window;

import jclient.RequestContext;
import jclient.RequestOrigin;
import jclient.SecDefRequest;

/**
 * Receives the security definitions found for a request; an implementor takes them in one of the
 * two forms, by the request's origin or by its context.
 */
public interface SecDefCallback {
    /**
     * Each default calls the other, so an implementor must override one of the two; with neither,
     * a call recurses until the stack overflows.
     */
    default void handleSecDefs(SecDefRequest request, SecDefList secDefs, RequestOrigin origin) {
        onSecDefsReceived(request, secDefs, new RequestContext(origin));
    }

    default void onSecDefsReceived(SecDefRequest request, SecDefList secDefs, RequestContext context) {
        handleSecDefs(request, secDefs, context.getOrigin());
    }

    /** the window a menu of the definitions is shown over; none by default */
    default Window getParentWindow() {
        return null;
    }
}
