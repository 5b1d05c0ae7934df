package ixnorel;

import jclient.ClientContext;

import trader.common.tag.LocationTag;

/**
 * The base of a helper that works for one contract request of an API client: it knows the client
 * and the request, and answers the client with the request's error when it cannot go on.
 */
abstract class BaseHandler {
    /** the client the request came from */
    protected final ApiContext apiContext;
    /** the request this helper works for */
    protected final ContractRequest request;

    BaseHandler(ApiContext apiContext, ContractRequest request) {
        this.apiContext = apiContext;
        this.request = request;
    }

    /** the session the client's requests run in */
    protected ClientContext getContext() {
        // This is the one process-wide instance, the same for every client and every request.
        return ClientContext.getInstance();
    }

    /** the session the client's requests run in */
    protected ClientContext getClient() {
        return getContext();
    }

    /** no single definition fits the request: error 200, with the reason's text and the detail when given */
    protected void reject(LocationTag reason, String detail) {
        CodeMsgPair error = ApiErrors.ERROR_200;
        // A null reason leaves error 200's own text for the detail to work on.
        if (reason != null) {
            error = error.withText(reason.getText());
        }
        // The detail goes through withText after the reason's text, even when it is null; what
        // that leaves is up to withText.
        rejectWithError(error.withText(detail));
    }

    /** answers the client with the error under the request's id and drops the request */
    protected void rejectWithError(CodeMsgPair error) {
        request.reportError(error);
    }
}
