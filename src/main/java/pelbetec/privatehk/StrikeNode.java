package pelbetec.privatehk;

import java.util.Date;

import feature.rss.NewsItem;

import jclient.ClientContext;

/**
 * A simulated news headline of a source, as the news feed would send it: its id, priority and
 * revision, the time and the title.
 */
class StrikeNode extends NewsItem {
	private final int priority;
	private final int revision;

	private StrikeNode(String source, String id, int priority, int revision, Date time, String title) {
		// The title is passed in two places. The source object is looked up by name in the
		// session's news sources, so a session must exist when a headline is built.
		super(id, title, source, title, time, ClientContext.getInstance().getSession().getNewsSources().find(source));
		this.priority = priority;
		this.revision = revision;
	}

	/**
	 * The only way to build one; priority and revision are kept here and not passed to NewsItem.
	 */
	static StrikeNode createNews(String source, String id, int priority, int revision, Date time, String title) {
		return new StrikeNode(source, id, priority, revision, time, title);
	}

	int getPriority() {
		return priority;
	}

	int getRevision() {
		return revision;
	}
}
