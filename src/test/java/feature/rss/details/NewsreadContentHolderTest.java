package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsItem;
import feature.rss.newswire.NewsPolicy;
import jclient.ClientContext;
import jclient.ServerLogon;
import jconnection.MessageDispatcher;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in, keeps the news session its logon reply grants, and reads an
 * article of the broker's news through the reader's content holder from the stand-in's news service.
 */
class NewsreadContentHolderTest {

	@Test
	void theArticleOfTheBrokersNewsComesFromTheNewsServiceOfTheSession(@TempDir Path dir) throws Exception {
		// The temporary directory is set before the logon, so nothing the client writes for its
		// settings lands outside this test.
		System.setProperty("settings.dir", dir.toString());
		ServerLogon logon = new ServerLogon("carol");
		logon.server.startNews(0);
		System.setProperty("endpoint.news", "http://localhost:" + logon.server.getNewsPort() + StubServer.NEWS_PATH);
		try {
			ClientContext.getInstance().getSessionManager().setCredentials(MessageDispatcher.newsSessionOf(logon.reply.getText()));

			// the broker's news: its body is loaded for the session rather than given with it
			NewsItem item = new NewsItem("N42", "Board meets", null, null, new Date(), NewsPolicy.EXCHANGE);
			// The item's own fetcher returns an empty result, so the text asserted below can only
			// come from the session's news service.
			item.setFetcher(result -> result.onResult("", null));

			NewsreadContentHolder holder = NewsreadContentHolder.fromRssItem(item, item.getLink());
			final AtomicReference<String> text = new AtomicReference<String>();
			// This is counted down once by the listener. The bounded wait makes a lost load fail
			// the test instead of hanging it.
			final CountDownLatch loaded = new CountDownLatch(1);
			holder.addListener(new ContentHolderListener() {
				public void onDetailsLoaded(NewsreadContentHolder h, String t, ArticleTextBuilder builder) {
					text.set(t);
					loaded.countDown();
				}

				public void onLoadStarted() {
				}

				public void onLoadFinished() {
				}
			});
			holder.requestDetails(true);
			assertTrue(loaded.await(10, TimeUnit.SECONDS));
			// news-carol is the session granted to the "carol" logon, which ties the article to
			// the credentials set above.
			assertEquals("The text of news article N42, sent to news-carol.", text.get());
			assertEquals("News article N42", holder.getTitle());
		} finally {
			logon.close();
		}
	}
}
