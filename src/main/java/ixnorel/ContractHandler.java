package ixnorel;

import jclient.Instrument2;

/**
 * Takes the contract a request's description was resolved to.
 */
public interface ContractHandler {
    /**
     * Given the contract once resolved; the implementer carries the request on.
     */
    void process(Instrument2 contract);
}
