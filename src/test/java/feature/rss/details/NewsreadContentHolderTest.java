package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsItem;
import feature.rss.newswire.NewsPolicy;
import jclient.ClientContext;
import jconnection.MessageDispatcher;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import stubserver.StubServer;

/**
 * Logs on to the server stand-in, keeps the news session its logon reply grants, and reads an
 * article of the broker's news through the reader's content holder from the stand-in's news service.
 */
class NewsreadContentHolderTest {

	@Test
	void theArticleOfTheBrokersNewsComesFromTheNewsServiceOfTheSession(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		StubServer server = new StubServer(0);
		server.start();
		server.startNews(0);
		System.setProperty("login.port", String.valueOf(server.getPort()));
		System.setProperty("endpoint.news", "http://localhost:" + server.getNewsPort() + StubServer.NEWS_PATH);
		BlockingQueue<ConnectionMessage> received = new ArrayBlockingQueue<>(10);
		ConnectionController login = new ConnectionController(new TraderDescriptor(true)) {
			public Controller prepareControl() { startConnection(); return getControl(); }
			public void onMessage(ConnectionMessage msg) { received.add(msg); }
			public String getStartupView() { return "S"; }
			public boolean isInteractive() { return false; }
			public void close(boolean userExit) { }
			protected Window getParentWindow() { return null; }
			protected void releaseWindow(Window w) { }
			public LoginParameters getLoginParameters() { return new LoginModel("carol"); }
			public void post(Runnable task) { task.run(); }
			public void showMessage(String message) { }
			public void onLoginFailed(String errorMsg) { received.add(new ConnectionMessage(-1, errorMsg)); }
			public void onLockout() { }
			public void onDownloadError(boolean providerUpdate) { }
		};
		try {
			login.prepareControl();
			ConnectionMessage reply = received.poll(10, TimeUnit.SECONDS);
			assertNotNull(reply, "no reply from the server");
			ClientContext.getInstance().getSessionManager().setCredentials(MessageDispatcher.newsSessionOf(reply.getText()));

			// the broker's news: its body is loaded for the session rather than given with it
			NewsItem item = new NewsItem("N42", "Board meets", null, null, new Date(), NewsPolicy.EXCHANGE);
			item.setFetcher(result -> result.onResult("", null));

			NewsreadContentHolder holder = NewsreadContentHolder.fromRssItem(item, item.getLink());
			final AtomicReference<String> text = new AtomicReference<String>();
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
			assertEquals("The text of news article N42, sent to news-carol.", text.get());
			assertEquals("News article N42", holder.getTitle());
		} finally {
			login.getNode().getSession().close();
			server.close();
		}
	}
}
