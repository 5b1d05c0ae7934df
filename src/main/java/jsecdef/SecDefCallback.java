package jsecdef;

import jclient.RequestOrigin;
import jclient.SecDefRequest;

/**
 * Receives the security definitions found for a request.
 */
public interface SecDefCallback {
    void handleSecDefs(SecDefRequest request, SecDefList secDefs, RequestOrigin origin);
}
