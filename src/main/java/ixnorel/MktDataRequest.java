package ixnorel;

/**
 * An API client's market data subscription of a contract; a failed one leaves the client's
 * registered requests (ContractRequest.reportError).
 */
public abstract class MktDataRequest extends ContractRequest {
    /**
     * Package-private, so only classes of this package can make one.
     */
    MktDataRequest(ApiContext client) {
        super(client);
    }
}
