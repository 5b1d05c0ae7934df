/*
 * Encodes a single field, tag 6040 with integer value 101, into the request buffer.
 */
package feature.exchangegroup;

import jfix.FixRequest;

public class ExchangeGroupEndWriter extends FixRequest {
	public ExchangeGroupEndWriter() {
	}

	@Override
	public void encode(StringBuffer buffer) {
		appendInt(buffer, 6040, 101);
	}
}
