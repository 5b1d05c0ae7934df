/*
 * One aggregator view watching IBM feeds a NewswireTableModel through a NewsFeed. Publishing an
 * item dated 1000 ms after the epoch and one dated now yields two rows, the one dated now first.
 * The test waits up to about 3 seconds for that item to be highlighted and checks that the old
 * item is not.
 */
package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.newswire.NewsPolicy;
import feature.rss.newswire.NewswireTableModel;
import jclient.Instrument2;

class NewsFeedTest {
	@Test
	void thePagesNewsShowsInItsNewswireNewestFirstAndNewItemsAreHighlighted(@TempDir Path dir) throws Exception {
		// Points the settings directory at this test's temporary directory.
		System.setProperty("settings.dir", dir.toString());
		NewsAggregatorSet aggregators = new NewsAggregatorSet();
		NewsAggregator view = aggregators.createView();
		Instrument2 ibm = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
		view.addInstrument(ibm);
		NewswireTableModel model = new NewswireTableModel(null);
		model.setFeed(new NewsFeed(view));

		NewsItem old = new NewsItem("1", "IBM earnings", null, null, new Date(1000), NewsPolicy.ALWAYS);
		NewsItem fresh = new NewsItem("2", "IBM buys", null, null, new Date(), NewsPolicy.ALWAYS);
		NewsSet set = new NewsSet(old);
		set.add(fresh);
		NewsAggregatorSet.publishSetTo(aggregators, new NewsContract("IBM", NewsPolicy.ALWAYS, 8314),
				Collections.singleton(ibm.getSubscriber()), set);

		assertEquals(2, model.getRowCount());
		// As the assertSame checks show, column -1 yields the row's NewsItem itself; row 0 holds
		// the newer item.
		assertSame(fresh, model.getCell(0, -1));
		assertSame(old, model.getCell(1, -1));
		// Polls 30 times at 100 ms, ending early once the newer item is highlighted.
		for (int i = 0; i < 30 && !model.isHighlighted(fresh); i++) {
			Thread.sleep(100);
		}
		assertTrue(model.isHighlighted(fresh));
		assertFalse(model.isHighlighted(old));
		model.destroy();
	}
}
