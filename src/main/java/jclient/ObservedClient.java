package jclient;

/**
 * A source of contracts that others observe (the portfolio, the monitor page, ...): which one it is.
 */
public interface ObservedClient {
    /**
     * Newswire pages match this against ObservedClientType.isInterestedIn to pick their sources.
     */
    ObservedClientType getClientType();
}
