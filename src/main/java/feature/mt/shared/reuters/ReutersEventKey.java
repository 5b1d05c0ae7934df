/*
 * Wraps one event id as a request whose value is the id unchanged and whose key is the event id
 * key.
 */
package feature.mt.shared.reuters;

import feature.mt.shared.AbstractRequest;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.ProtocolKeys;

/**
 * A request for one news event (article), sent under the event id key.
 */
public class ReutersEventKey extends AbstractRequest {
	private final String eventId;

	public ReutersEventKey(String eventId, ClientCredentials source) {
		super(source);
		this.eventId = eventId;
	}

	public static ReutersEventKey create(String eventId, ClientCredentials source) {
		return new ReutersEventKey(eventId, source);
	}

	/**
	 * Same as create but with null credentials, which go to the AbstractRequest constructor as
	 * they are.
	 */
	public static ReutersEventKey fromEventId(String eventId) {
		return new ReutersEventKey(eventId, null);
	}

	public String getValue() {
		return eventId;
	}

	protected String getKey() {
		return ProtocolKeys.EID;
	}
}
