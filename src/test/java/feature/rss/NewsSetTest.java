package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;

class NewsSetTest {
	/**
	 * Four items: the first two share the link a/1, the third has a title of one space, and the
	 * fourth is a/3. Two of the four survive.
	 */
	private static final String FEED = "<?xml version='1.0'?><rss version='2.0'><channel>"
			+ "<title>Desk news</title><link>http://localhost/news</link><description>d</description>"
			+ "<copyright>(c) Desk</copyright>"
			+ "<item><title>Rates rise</title><link>http://localhost/a/1</link><description>Body one</description></item>"
			+ "<item><title>Rates rise again</title><link>http://localhost/a/1</link></item>"
			+ "<item><title> </title><link>http://localhost/a/2</link></item>"
			+ "<item><title>Stocks fall</title><link>http://localhost/a/3</link></item>"
			+ "</channel></rss>";

	@Test
	void feedEntriesBecomeDistinctValidItems() throws Exception {
		SyndFeed feed = new SyndFeedInput().build(new StringReader(FEED));
		CopyrightInfo info = new CopyrightInfo();
		info.update("Desk", "Desk news", feed);

		NewsSet set = NewsSet.fromFeed(info, feed);

		// The untitled entry is dropped and the second entry with the same link is the same item.
		assertEquals(2, set.size());
		// An item built again from the first parsed entry is found in the set and keeps that
		// entry's description.
		NewsItem first = NewsItem.fromEntry(info, (com.sun.syndication.feed.synd.SyndEntryImpl) feed.getEntries().get(0));
		assertTrue(set.contains(first));
		assertEquals("Body one", first.getDescription());
		// Entry index 2 is the one whose title is a single space.
		assertFalse(set.contains(NewsItem.fromEntry(info, (com.sun.syndication.feed.synd.SyndEntryImpl) feed.getEntries().get(2))));
		assertEquals("(c) Desk", info.getCopyrightText());
		assertTrue(info.toHtml().contains("Desk"));
	}
}
