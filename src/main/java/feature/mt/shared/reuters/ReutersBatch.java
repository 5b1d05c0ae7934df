package feature.mt.shared.reuters;

import java.util.ArrayList;
import java.util.List;

import feature.mt.shared.AbstractRequest;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.Codec;
import feature.mt.shared.ProtocolKeys;

/**
 * A history request for several news contracts: the headlines of each item since its marker
 * time. Sent under the history key as the items' code, marker time and source, all joined by
 * the codec's delimiter.
 */
public class ReutersBatch extends AbstractRequest {
	private final List<ReutersItem> items = new ArrayList<ReutersItem>();

	public ReutersBatch() {
		// Starts without credentials; setCredentials sets them later.
		super((ClientCredentials) null);
	}

	public void add(ReutersItem item) {
		items.add(item);
	}

	public int size() {
		return items.size();
	}

	public ReutersItem get(int index) {
		return items.get(index);
	}

	/**
	 * True when an item of the batch has this code.
	 */
	public boolean contains(String code) {
		for (ReutersItem item : items) {
			// Items with a null code never match, so contains(null) is always false.
			if (item.getCode() != null && item.getCode().equals(code))
				return true;
		}
		return false;
	}

	public void setCredentials(ClientCredentials credentials) {
		setSource(credentials);
	}

	public String getValue() {
		StringBuilder sb = new StringBuilder();
		for (ReutersItem item : items) {
			// Items are joined with the same delimiter as their fields, so the value is a flat
			// list read three fields at a time: code, marker time, source.
			if (sb.length() > 0)
				sb.append(Codec.DELIMITER);
			// A null marker time goes out empty: items (A, T, S) and (B, null, S) give A|T|S|B||S,
			// with | for the delimiter.
			sb.append(item.getCode()).append(Codec.DELIMITER)
				.append(item.getMarkerTime() == null ? "" : item.getMarkerTime()).append(Codec.DELIMITER)
				.append(item.getSource());
		}
		return sb.toString();
	}

	protected String getKey() {
		return ProtocolKeys.HISTORY;
	}

	public String toString() {
		return items.toString();
	}
}
