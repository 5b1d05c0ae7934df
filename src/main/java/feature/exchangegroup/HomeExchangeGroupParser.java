/*
 * Builds a list of HomeExchangeGroup entries by scanning a raw message's fields in order during
 * construction. A name tag is remembered and paired with each later value tag. Tag 6523 with 6811
 * gives a home entry (flag true), and tag 100 with 6813 gives a regular one (flag false). An entry
 * is added only when both parts are non-empty. With Flags.skipChecks set, the loop breaks at the
 * first field, leaving the list empty.
 */
package feature.exchangegroup;

import java.util.ArrayList;
import java.util.List;

import jfix.FixField;
import jfix.FixFieldIterator;
import jfix.FixResponse;
import jfix.RawMessage;

import belvalio.HomeExchangeGroup;

import jutils.LogUtils;
import jutils.async.AsyncResponse;

public class HomeExchangeGroupParser extends FixResponse implements AsyncResponse {
	private List groups = new ArrayList();

	public List getGroups() {
		return this.groups;
	}

	public HomeExchangeGroupParser(RawMessage config) {
		this.parseGroups(config.getText());
	}

	private void parseGroups(String message) {
		boolean skip = Flags.skipChecks;
		String homeName = null;
		String groupName = null;
		String groupValue = null;
		FixFieldIterator fields = new FixFieldIterator(message);

		while (fields.hasNext()) {
			FixField field = fields.next();
			if (skip) {
				break;
			}

			int tag = field.getTag();
			// Tags 6523/6811 form a home group, 100/6813 a regular one
			if (tag == 6523) {
				homeName = field.getValue();
			} else if (tag == 6811) {
				String homeValue = field.getValue();
				// The name is not reset after use, so 6523=A, 6811=x, 6811=y yields two entries,
				// A/x and A/y.
				if (LogUtils.isNotEmpty(homeName) && LogUtils.isNotEmpty(homeValue)) {
					this.groups.add(new HomeExchangeGroup(homeName, homeValue, true));
				}
			} else if (tag == 100) {
				groupName = field.getValue();
				groupValue = null;
			} else if (tag == 6813) {
				groupValue = field.getValue();
				if (LogUtils.isNotEmpty(groupName) && LogUtils.isNotEmpty(groupValue)) {
					this.groups.add(new HomeExchangeGroup(groupName, groupValue, false));
				}
			}
		}
	}
}
