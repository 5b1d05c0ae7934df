package jfix;

/**
 * Where a contract request takes the contract from: DEFAULT takes the session's cached one and asks
 * the server only without it.
 */
public enum FetchMode {
    /**
     * The only mode: the cached contract first, the server on a miss.
     */
    DEFAULT
}
