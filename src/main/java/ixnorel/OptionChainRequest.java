package ixnorel;

/**
 * An API client's request of a contract's option chain; a failed one leaves the client's registered
 * requests and its chain is cancelled (ContractRequest.reportError).
 */
public abstract class OptionChainRequest extends ContractRequest {
    /** the chain the request keeps; null until it is made */
    protected OptionChain chain;

    /**
     * A subclass sets chain once it makes one, so getChain returns null until then.
     */
    OptionChainRequest(ApiContext client) {
        super(client);
    }

    public OptionChain getChain() {
        return chain;
    }
}
