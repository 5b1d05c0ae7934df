/*
 * Reads a group's name and value from a received message when constructed. Tags 6523/6811 are
 * preferred, with a fallback to 100/6813 when 6523 is empty. With Flags.skipChecks set, the 6523
 * check still decides, but the fields come from 100/6813.
 */
package feature.exchangegroup;

import jfix.FixMessage;
import jfix.FixResponse;

import jutils.LogUtils;
import jutils.async.AsyncResponse;

public class ExchangeGroupSettings extends FixResponse implements AsyncResponse {
	private String groupName;
	private String groupValue;

	public String getGroupName() {
		return this.groupName;
	}

	public String getGroupValue() {
		return this.groupValue;
	}

	public ExchangeGroupSettings(FixMessage settings) {
		this.load(settings);
	}

	private void load(FixMessage settings) {
		boolean skip = Flags.skipChecks;
		boolean hasValue = LogUtils.isNotEmpty(settings.getField(6523));
		if (!skip) {
			// Tags 6523/6811 take precedence over 100/6813
			if (hasValue) {
				this.groupName = settings.getField(6523);
				this.groupValue = settings.getField(6811);
				return;
			}
			hasValue = LogUtils.isNotEmpty(settings.getField(100));
		}
		// If neither name tag is filled, both getters return null.
		if (hasValue) {
			this.groupName = settings.getField(100);
			this.groupValue = settings.getField(6813);
		}
	}
}
