/*
 * Encodes one group field: normally tag 6040 as 103, then the value under tag 6523 when hasName is
 * set, or under tag 100 otherwise.
 */
package feature.exchangegroup;

import jfix.FixRequest;

public class ExchangeGroupFieldWriter extends FixRequest {
	private final String value;
	private final boolean hasName;

	public ExchangeGroupFieldWriter(String value, boolean hasName) {
		this.value = value;
		this.hasName = hasName;
	}

	@Override
	public void encode(StringBuffer buffer) {
		// With Flags.skipChecks set, only the value is written, under tag 6040.
		boolean skip = Flags.skipChecks;
		int tag = 6040;
		if (!skip) {
			appendInt(buffer, tag, 103);
			if (this.hasName) {
				appendString(buffer, 6523, this.value);
				return;
			}
			tag = 100;
		}

		appendString(buffer, tag, this.value);
	}
}
