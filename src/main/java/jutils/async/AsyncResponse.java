package jutils.async;

/**
 * Marks a reply that arrives apart from its request.
 */
public interface AsyncResponse {
}
