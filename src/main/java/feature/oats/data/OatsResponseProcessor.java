/*
 * A callback for an OATS response: confirm receives the response and reject receives a failure
 * message.
 */
package feature.oats.data;

public interface OatsResponseProcessor {
	void confirm(final OatsResponse response);

	void reject(final String message);

	String toString();
}
