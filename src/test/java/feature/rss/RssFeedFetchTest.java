/*
 * Serves a two-item RSS file from the JDK's HttpServer on the loopback address. It builds a link
 * from a LinkPattern whose URL ends in the tag placeholder and fetches it through a new
 * RssManager's refresh manager. It then checks the tag's entries: two, with the later-dated
 * "Stocks fall" first.
 */
package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import belvalio.LinkPattern;
import feature.rss.newswire.NewsPolicy;

class RssFeedFetchTest {
	private static final String FEED = "<?xml version='1.0'?><rss version='2.0'><channel>"
			+ "<title>Desk news</title><link>http://localhost/news</link><description>d</description>"
			+ "<item><title>Rates rise</title><link>http://localhost/a/1</link><pubDate>Mon, 02 Mar 2026 10:00:00 GMT</pubDate></item>"
			+ "<item><title>Stocks fall</title><link>http://localhost/a/2</link><pubDate>Mon, 02 Mar 2026 11:00:00 GMT</pubDate></item>"
			+ "</channel></rss>";

	@Test
	void fetchedFeedReachesTheTagsEntries(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		Path file = Files.write(dir.resolve("feed.xml"), FEED.getBytes("UTF-8"));
		// Port 0 lets the system choose a free port, read back through getAddress().getPort(). A
		// backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Reads the file on each request and sends its exact length in the headers before the
		// body. Closing the response stream ends the exchange.
		server.createContext("/feed", exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			RssManager manager = new RssManager();
			NewsContract tag = new NewsContract("IBM", NewsPolicy.ALWAYS, 8314);
			LinkPattern pattern = new LinkPattern("Desk", "Desk",
					"http://localhost:" + server.getAddress().getPort() + "/feed?s=" + LinkPattern.TAG);

			manager.getRefreshManager().fetch(pattern.createLink(tag));

			// The entries are read right after fetch returns, so the fetched items must already be
			// stored by then.
			EntryBatch entries = manager.getAggregators().getEntriesForTag(tag, false);
			assertEquals(2, entries.size());
			// The 11:00 item comes before the 10:00 one, so the entries are newest first.
			assertEquals("Stocks fall", ((NewsItem) entries.getEntry(0)).getTitle());
		} finally {
			// stop(0) stops the server without waiting for open exchanges.
			server.stop(0);
		}
	}
}
