package jsecdef;

import jclient.ClientContext;
import jclient.TradeComponent;

/**
 * Receives the answer to a security definition query.
 */
public interface SecDefListener {
    /**
     * component may be null; SecDefRequest.complete passes none.
     */
    void process(SecDefResponse response, ClientContext context, TradeComponent component);
}
