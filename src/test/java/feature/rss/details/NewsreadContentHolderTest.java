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

class NewsreadContentHolderTest {

	@Test
	void anRssItemsArticleIsItsDescriptionAndTheListenersHearOfIt(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		NewsItem item = new NewsItem("7", "Rates rise", "http://localhost/7", "The central bank raised its rate.", new Date(),
				NewsPolicy.ALWAYS);
		NewsreadContentHolder holder = NewsreadContentHolder.fromRssItem(item, item.getLink());
		assertEquals("Rates rise", holder.getTitle());

		final AtomicReference<String> text = new AtomicReference<String>();
		final CountDownLatch loaded = new CountDownLatch(1);
		final CountDownLatch finished = new CountDownLatch(1);
		holder.addListener(new ContentHolderListener() {
			public void onDetailsLoaded(NewsreadContentHolder h, String t, ArticleTextBuilder builder) {
				text.set(t);
				loaded.countDown();
			}

			public void onLoadStarted() {
			}

			public void onLoadFinished() {
				finished.countDown();
			}
		});
		holder.requestDetails(true);
		assertTrue(loaded.await(5, TimeUnit.SECONDS));
		assertEquals("The central bank raised its rate.", text.get());
		assertTrue(finished.await(5, TimeUnit.SECONDS));
	}
}
