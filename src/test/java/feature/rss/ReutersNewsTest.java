/*
 * Encodes a news tick by hand with DataOutputStream and passes it to ReutersFeed.onNewsReceived
 * for IBM, followed by a three-byte empty tick. It then finds the headline among the dispatcher's
 * entries for tag "8314" with the EXCHANGE policy. Last, it checks that the item's body loader
 * builds an article URL from the session's credentials.
 */
package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.mt.shared.ClientCredentials;
import feature.rss.newswire.NewsPolicy;
import feature.rss.reuters.ReutersFeed;
import jclient.ClientContext;
import jclient.Instrument2;

class ReutersNewsTest {

	/**
	 * Writes a two-byte big-endian length followed by the UTF-8 bytes; "N123" becomes 00 04 and
	 * then four bytes.
	 */
	private static void writeString(DataOutputStream out, String s) throws Exception {
		byte[] b = s.getBytes("UTF-8");
		out.writeShort(b.length);
		out.write(b);
	}

	@Test
	void newsTickBecomesAHeadlineWhoseArticleUsesTheSession(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		writeString(out, "N123");
		out.writeByte(1);
		writeString(out, "");
		writeString(out, "Board approves buyback");
		out.writeLong(1767261600000L);
		out.writeByte(0);
		out.writeLong(0);

		Instrument2 ibm = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
		ReutersFeed.onNewsReceived(bytes.toByteArray(), ibm);
		// an empty tick asks nothing and stores nothing
		ReutersFeed.onNewsReceived(new byte[] { 0, 0, 0 }, ibm);

		// The tag is the conid as text with the EXCHANGE policy, the key the tick's headline is
		// expected under.
		NewsContract key = new NewsContract("8314", NewsPolicy.EXCHANGE, 8314);
		EntryBatch entries = ClientContext.getInstance().getNewsManager().getDispatcher().getEntriesForTag(key, false);
		// other tests' news of the contract may stand beside it: this headline is stored once
		NewsItem item = null;
		int found = 0;
		// Counts matching titles so that a headline stored twice fails the test, not only a
		// missing one.
		for (int i = 0; i < entries.size(); i++) {
			if ("Board approves buyback".equals(((NewsItem) entries.getEntry(i)).getTitle())) {
				item = (NewsItem) entries.getEntry(i);
				found++;
			}
		}
		assertEquals(1, found);

		// Credentials are set before loadBody, so the URL carries url_key=key1 and
		// fingerprint=fp1.
		ClientContext.getInstance().getSessionManager().setCredentials(new ClientCredentials("key1", "fp1"));
		AtomicReference<String> body = new AtomicReference<String>();
		// body is read right after this call, so the test relies on the callback having run by the
		// time loadBody returns.
		item.loadBody((text, detail) -> body.set(text));
		assertTrue(body.get().startsWith(ReutersFeed.getServletUrl() + "?cmd=article&url_key=key1&fingerprint=fp1"), body.get());
	}
}
