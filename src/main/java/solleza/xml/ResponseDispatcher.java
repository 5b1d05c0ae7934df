/*
 * Delivers one parsed response to its processor as a runnable task. Result sets go straight to the
 * processor, while query errors go back to the owning XmlResponseProcessor, which chooses between
 * the processor's error callbacks.
 */
package solleza.xml;

import solleza.QueryProcessor;

import jutils.Log;

class ResponseDispatcher implements Runnable {
    final XmlResponseProcessor owner;
    final QueryResponse response;
    final QueryProcessor processor;
    final RequestId queryId;

    ResponseDispatcher(XmlResponseProcessor owner, QueryResponse response_, QueryProcessor processor_,
            RequestId queryId_) {
        this.owner = owner;
        this.response = response_;
        this.processor = processor_;
        this.queryId = queryId_;
    }

    public void run() {
        if (response instanceof ResultSet) {
            processor.onResultSet(queryId, (ResultSet) response);
        }
        else if (response instanceof QueryError) {
            owner.dispatchError(queryId, (QueryError) response, processor);
        }
        else {
            // Any other response type is only logged and never reaches the processor.
            Log.error("Unexpected type of response:" + response);
        }
    }
}
