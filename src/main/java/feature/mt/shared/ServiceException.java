package feature.mt.shared;

/**
 * A request to a service could not be made.
 */
public class ServiceException extends Exception {
	public ServiceException(String message) {
		// RssService throws it with the reason when no news event is given.
		super(message);
	}
}
