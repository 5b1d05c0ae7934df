package jclient;

/**
 * How a contract was picked from a contract menu: the listing chosen for it.
 */
public interface ContractSelection {
}
