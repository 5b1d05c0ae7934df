package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.newswire.NewsContractsSupplier$Mode;
import feature.rss.newswire.NewsPolicy;
import feature.rss.newswire.NewswireTableModel;
import jclient.ClientContext;
import jclient.Instrument2;

class NewsContractGroupTest {

	@Test
	void aNewswirePagesGroupShowsTheHeadlinesOfItsContractsOnceAsked(@TempDir Path dir) {
		System.setProperty("settings.dir", dir.toString());
		// a contract no other test takes market data of: the session keeps the headlines its data brings
		Instrument2 ibm = new Instrument2(9314, "IBMN", "SMART", "USD", "STK", "");
		NewsSettings service = ClientContext.getInstance().getNewsModule().getNewsService();
		NewsContractGroup group = service.createGroup(Collections.singleton(ibm), FeedQuery.create(0L, NewsContractsSupplier$Mode.MULTI), null);
		NewswireTableModel table = new NewswireTableModel(null);
		table.setFeed(new NewsFeed(group.getView()));
		assertEquals(1, group.getPendingCount());

		group.request(null, null);
		assertEquals(0, group.getPendingCount());

		// news the session receives for the contract's tag reaches the page's view and table
		RssManager news = ClientContext.getInstance().getNewsManager();
		NewsContract tag = news.getSubscriptions().tagFactory().getEntry(ibm);
		news.getDispatcher().dispatchSet(tag, new NewsSet(new NewsItem("N7", "IBM opens a lab", null, null, new Date(), NewsPolicy.EXCHANGE)));

		assertEquals(1, table.getRowCount());
		assertEquals("IBM opens a lab", ((NewsItem) table.getCell(0, -1)).getTitle());
		group.release();
		table.destroy();
	}
}
