package feature.exchangegroup;

import jfix.FixRequest;

/**
 * Closes a group request by writing 6040=101.
 */
public class ExchangeGroupEndWriter extends FixRequest {
	public ExchangeGroupEndWriter() {
	}

	@Override
	public void appendFields(StringBuffer buffer) {
		appendIntField(buffer, 6040, 101);
	}
}
