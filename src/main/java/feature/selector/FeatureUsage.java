package feature.selector;

import java.util.Date;

/**
 * The use of a feature: its item and the date its use was recorded on.
 */
public class FeatureUsage {
	private final SelectionItem item;
	private final Date date;

	public FeatureUsage(SelectionItem item, Date date) {
		this.item = item;
		// Copied in and out so no caller's Date can change the usage; a null date throws.
		this.date = new Date(date.getTime());
	}

	public SelectionItem getItem() {
		return item;
	}

	public Date getDate() {
		return new Date(date.getTime());
	}
}
