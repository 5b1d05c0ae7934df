package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.newswire.NewsContractsMode;
import feature.rss.newswire.NewsPolicy;
import feature.rss.newswire.NewswireTableModel;
import jclient.ClientContext;
import jclient.Instrument2;

class NewsContractGroupTest {

	@Test
	void aNewswirePagesGroupShowsTheHeadlinesOfItsContractsOnceAsked(@TempDir Path dir) {
		// Settings go to this test's own temporary directory, so files saved by other runs cannot
		// affect the session.
		System.setProperty("settings.dir", dir.toString());
		// a contract no other test takes market data of: the session keeps the headlines its data brings
		Instrument2 ibm = new Instrument2(9314, "IBMN", "SMART", "USD", "STK", "");
		NewswireService service = ClientContext.getInstance().getNewsModule().getNewsService();
		NewsContractGroup group = service.createGroup(Collections.singleton(ibm), FeedQuery.create(0L, NewsContractsMode.MULTI), null);
		NewswireTableModel table = new NewswireTableModel(null);
		table.setFeed(new NewsFeed(group.getView()));
		// Before the group's request runs, its single contract still waits, so the pending count
		// is 1.
		assertEquals(1, group.getPendingCount());

		// the page's query (a newswire page's news request) takes the history of the contracts the group asks for
		NewsRequestHandler query = new NewsRequestHandler();
		group.request(null, query);
		// Requesting hands the pending contracts to the query: one contract gives one request,
		// keyed with the "|historic" suffix.
		assertEquals(0, group.getPendingCount());
		assertEquals(1, query.size());
		assertTrue(((NewsRequest) query.getRequests().get(0)).getKey().endsWith("|historic"));

		// news the session receives for the contract's tag reaches the page's view and table
		RssManager news = ClientContext.getInstance().getNewsManager();
		NewsContract tag = news.getSubscriptions().tagFactory().getEntry(ibm);
		news.getDispatcher().dispatchSet(tag, new NewsSet(new NewsItem("N7", "IBM opens a lab", null, null, new Date(), NewsPolicy.EXCHANGE)));

		// The dispatched item reaches the table through the feed built on the group's view.
		assertEquals(1, table.getRowCount());
		assertEquals("IBM opens a lab", ((NewsItem) table.getCell(0, -1)).getTitle());
		// Release the group and destroy the table, so the session from ClientContext.getInstance()
		// keeps neither for later tests.
		group.release();
		table.destroy();
	}
}
