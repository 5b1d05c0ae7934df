package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.sun.syndication.feed.synd.SyndEntryImpl;

import feature.rss.CopyrightInfo;
import feature.rss.NewsItem;

/**
 * A feed's headline is painted after its time with the feed's name once at its front, whether the
 * title already starts with it, marked or not.
 */
class NewswireCellRendererTest {

	@Test
	void theFeedNameStandsOnceBeforeTheTitle() {
		NewswireCellRenderer renderer = new NewswireCellRenderer();
		Date now = new Date();
		// The items are dated now, so the expected prefix is the bare HH:mm time and two spaces.
		String time = new SimpleDateFormat("HH:mm").format(now) + "  ";
		assertEquals(time + "PFX Rates rise", renderer.buildText(new NewswireTableModel(null), item("Rates rise", now)));
		assertEquals(time + "PFX Rates rise", renderer.buildText(new NewswireTableModel(null), item("PFX Rates rise", now)));
		// A leading mark stays in front of the feed name, and the name is still not doubled.
		assertEquals(time + "*PFX Rates rise", renderer.buildText(new NewswireTableModel(null), item("*PFX Rates rise", now)));
	}

	private static NewsItem item(String title, Date date) {
		SyndEntryImpl entry = new SyndEntryImpl();
		// A link derived from the title gives each of the three items its own link.
		entry.setLink("http://localhost/news/" + title.hashCode());
		entry.setTitle(title);
		entry.setPublishedDate(date);
		return NewsItem.fromEntry(new CopyrightInfo("(c) Feed", "Supplier", "PFX"), entry);
	}
}
