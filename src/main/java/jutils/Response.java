package jutils;

/**
 * The answer the server gave to a request.
 */
public interface Response {
}
