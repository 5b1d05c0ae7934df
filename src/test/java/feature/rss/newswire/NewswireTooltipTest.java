/*
 * Drives a newswire window end to end against the stub server. The test logs on, starts the stub's
 * news service and points the client's news endpoint at it, opens a window for one contract, and
 * waits for the headline that the contract's market data brings. A mouse move over the first cell
 * must raise the shared floating tooltip for that same row. A press, release and click on the cell
 * must then bring up a visible news reader frame. Each wait polls in 50 ms steps with a bounded
 * count, so a slow server ends in a failed assertion rather than a hang.
 */
package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsItem;
import feature.rss.RssManager;
import feature.rss.details.NewsreadWindow;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.ServerLogon;
import jconnection.MessageDispatcher;
import stubserver.StubServer;

/**
 * The mouse resting on a headline of a newswire window shows the floating tooltip of that headline;
 * a click on it opens its article in the news reader.
 */
class NewswireTooltipTest {

	@Test
	void theMouseOnAHeadlineShowsItsTooltipAndAClickOpensItsArticle(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		ServerLogon logon = new ServerLogon("erin");
		// The news port is read back from the server once its news service has started, and the
		// endpoint property is set before connect, so the client's news requests go to this stub.
		logon.server.startNews(0);
		System.setProperty("endpoint.news", "http://localhost:" + logon.server.getNewsPort() + StubServer.NEWS_PATH);
		try {
			logon.connect();
			// Gives the session manager the news session taken from the logon reply, as the
			// client's own logon would.
			ClientContext.getInstance().getSessionManager().setCredentials(MessageDispatcher.newsSessionOf(logon.reply.getText()));
			RssManager news = ClientContext.getInstance().getNewsManager();
			// Polls at most 100 times at 50 ms, about five seconds. If the news manager never
			// becomes ready the loop simply ends and the later checks fail.
			for (int i = 0; i < 100 && !news.isReady(); i++) {
				Thread.sleep(50);
			}
			Instrument2 contract = new Instrument2(StubServer.contractId("NWTT"), "NWTT", "SMART", "USD", "STK", "");
			AtomicReference<NewswireWindow> window = new AtomicReference<NewswireWindow>();
			SwingUtilities.invokeAndWait(() -> window.set(NewswireWindow.open(contract)));
			NewswirePanel panel = window.get().getPanel();
			MarketData data = Instrument2.canonical(contract).getMarketData();
			Object table = new Object();
			// A fresh Object is the subscription key, and stop below must be given the same
			// object.
			data.start(table, 100);
			NewswireTableModel model = NewswireTablePanel.modelOf(NewswirePanel.getNewsPanelOf(panel));
			for (int i = 0; i < 100 && model.getRowCount() == 0; i++) {
				Thread.sleep(50);
			}
			// Data stops once a row has come. getCell with column -1 yields the row's NewsItem
			// itself, as the cast shows.
			data.stop(table);
			NewsItem headline = (NewsItem) model.getCell(0, -1);

			SwingUtilities.invokeAndWait(() -> {
				JTable newsTable = NewswireTablePanel.tableOf(NewswirePanel.getNewsPanelOf(panel));
				Rectangle cell = newsTable.getCellRect(0, 0, true);
				// Asking the table for tooltip text at a point 5 pixels inside the first cell acts
				// as the mouse resting there. The returned text is ignored, because the check is
				// on the shared NewswireTooltip.
				newsTable.getToolTipText(new MouseEvent(newsTable, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
						cell.x + 5, cell.y + 5, 0, false));
			});
			// The tooltip can appear after this call returns, so the loop waits until an instance
			// exists and its window is visible.
			for (int i = 0; i < 100 && (NewswireTooltip.getInstance() == null
					|| !NewswireTooltip.getWindow(NewswireTooltip.getInstance()).isVisible()); i++) {
				Thread.sleep(50);
			}
			NewswireTooltip tooltip = NewswireTooltip.getInstance();
			assertNotNull(tooltip);
			// assertSame requires the tooltip to hold the very NewsItem object from the model, not
			// an equal one.
			assertSame(headline, NewswireTooltip.getRow(tooltip));
			assertTrue(NewswireTooltip.getWindow(tooltip).isVisible());

			// a click on the headline opens its article in the news reader
			SwingUtilities.invokeAndWait(() -> {
				NewswireTooltip.hide();
				JTable newsTable = NewswireTablePanel.tableOf(NewswirePanel.getNewsPanelOf(panel));
				Rectangle cell = newsTable.getCellRect(0, 0, true);
				// Pressed, released and clicked go in the order a real click produces, with click
				// count 1 and button 1. They are sent through dispatchEvent so the table's own
				// listeners receive them.
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					newsTable.dispatchEvent(new MouseEvent(newsTable, id, System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 1,
							false, MouseEvent.BUTTON1));
				}
			});
			NewsreadWindow reader = null;
			// The reader opens later, so every 50 ms all frames are scanned for a visible
			// NewsreadWindow.
			for (int i = 0; i < 100 && reader == null; i++) {
				Thread.sleep(50);
				for (Frame frame : Frame.getFrames()) {
					if (frame instanceof NewsreadWindow && frame.isVisible()) {
						reader = (NewsreadWindow) frame;
					}
				}
			}
			assertNotNull(reader);
			// A final copy is needed because the lambda cannot capture the reassigned reader
			// variable.
			NewsreadWindow opened = reader;
			SwingUtilities.invokeAndWait(() -> {
				opened.dispose();
				NewswireWindow.closeWindow(window.get());
			});
		} finally {
			// Closing the logon in finally ends the session even when an assertion has failed.
			logon.close();
		}
	}
}
