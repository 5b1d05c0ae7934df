package jalrorio;

/**
 * What names a contract to the server: its contract id on an exchange.
 */
public class InstrumentId {
	private final int conId;
	private final String exchange;

	public InstrumentId( int conId, String exchange) {
		this.conId = conId;
		this.exchange = exchange;
	}

	public int getConId() {
		return conId;
	}

	public String getExchange() {
		return exchange;
	}

	@Override
	public String toString() {
		// The same conid@exchange form as LegSlot's leg key, for example 1234@SMART.
		return conId + "@" + exchange;
	}
}
