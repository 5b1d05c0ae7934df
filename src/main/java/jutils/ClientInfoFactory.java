package jutils;

/**
 * Makes the description of the client that the session gives the servers, as an instance of the
 * class it is given (which needs a public constructor without arguments).
 */
public class ClientInfoFactory {
	private final Class<?> type;

	public ClientInfoFactory(Class<?> type) {
		this.type = type;
	}

	public Object create() {
		try {
			// A new instance every call; a missing or failing constructor becomes an
			// IllegalStateException with the cause.
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make client info of " + type.getName(), e);
		}
	}
}
