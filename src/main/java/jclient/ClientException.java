package jclient;

/** A value the session was asked for cannot be given, such as one in a currency it has no rate for. */
public class ClientException extends Exception {
	/**
	 * The message is all that is carried; no cause is kept.
	 */
	public ClientException(String message) {
		super(message);
	}
}
