package ixnorel;

/**
 * An API client's market depth subscription of a contract; a failed one leaves the client's
 * registered requests (ContractRequest.reportError).
 */
public abstract class MktDepthRequest extends ContractRequest {
    /**
     * Package-private, so only classes of this package can make one.
     */
    MktDepthRequest(ApiContext client) {
        super(client);
    }
}
