package jclient;

/**
 * What the market-data access of an instrument is granted through, as told to access listeners:
 * the instrument's MarketData and its ContractAccess are.
 */
public interface AccessSource {
}
