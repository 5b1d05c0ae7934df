package feature.rss.newswire;

import feature.rss.NewsItem;

import java.util.HashSet;
import java.util.Set;

import belvalio.NewswirePageContent;

/**
 * Controller of one newswire page: holds the page's content, the item selected in its table and
 * the items already read there. The columns ask it how to paint a row: the selected row is shaded
 * and unread rows are bold.
 */
public class NewswirePageController {
	private final NewswirePageContent content;
	/**
	 * Membership depends on the items' equals and hashCode.
	 */
	private final Set readItems = new HashSet();
	private NewsItem selectedItem;

	public NewswirePageController(NewswirePageContent content) {
		this.content = content;
		this.model = new NewswireTableModel(content);
	}

	private final NewswireTableModel model;

	/** The model of the page's table: the news of the page's contract group */
	public NewswireTableModel getModel() {
		return model;
	}

	public NewsItem getSelectedItem() {
		return selectedItem;
	}

	/** Selecting an item reads it, so it stops being shown bold. */
	public void setSelectedItem(NewsItem item) {
		selectedItem = item;
		// A null item clears the selection without marking anything as read.
		if (item != null) {
			readItems.add(item);
			item.setRead(true);
		}
	}

	public boolean isUnread(NewsItem item) {
		// Depends only on items selected on this page; the item's own read flag is not consulted.
		return !readItems.contains(item);
	}

	private feature.rss.NewsContractGroup contractGroup;

	/** The group whose news the page's table shows */
	public feature.rss.NewsContractGroup getContractGroup() {
		return contractGroup;
	}

	public void setContractGroup(feature.rss.NewsContractGroup group) {
		contractGroup = group;
		// A null group gives the NONE feed, so the table never keeps the previous group's news.
		model.setFeed(group == null ? feature.rss.NewsFeeds.NONE : new feature.rss.NewsFeed(group.getView()));
	}

	/** Forgets the page's group, selection and read items */
	public void dispose() {
		contractGroup = null;
		selectedItem = null;
		readItems.clear();
		// The model is destroyed, so the controller is not used after this.
		model.destroy();
	}
}
