package jclient;

/**
 * A contract as a request names it: by its id when it has one, and its exchange.
 */
public interface ContractDescription {
    /**
     * true when the contract is named by its id
     */
    boolean hasConid();

    int getConid();

    String getExchange();
}
