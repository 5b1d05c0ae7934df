package jclient;

/**
 * What asks for the security definition of a request's contract and carries the request on once
 * it arrives.
 */
public interface Requestor extends SecDefCallback {
}
