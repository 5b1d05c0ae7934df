package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsContract;
import feature.rss.NewsItem;
import feature.rss.NewsSet;
import feature.rss.RssManager;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.ServerLogon;

/**
 * A newswire window opened for a contract follows that contract: the news the session receives
 * for it shows in the window's table.
 */
class NewswirePanelTest {

	@Test
	void aContractsNewswireWindowShowsTheNewsTheSessionReceivesForIt(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		ServerLogon logon = new ServerLogon("dave");
		try {
			logon.connect();
			// the session's news service has read its feed list, as after the logon
			RssManager news = ClientContext.getInstance().getNewsManager();
			for (int i = 0; i < 100 && !news.isReady(); i++) {
				Thread.sleep(50);
			}
			Instrument2 ibm = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
			AtomicReference<NewswireWindow> window = new AtomicReference<NewswireWindow>();
			SwingUtilities.invokeAndWait(() -> window.set(NewswireWindow.open(ibm)));
			NewswirePanel panel = window.get().getPanel();
			assertTrue(panel.getContractGroup().getContracts().contains(ibm));
			assertEquals(0, panel.getContractGroup().getPendingCount());

			NewsContract tag = news.getSubscriptions().tagFactory().getEntry(ibm);
			news.getDispatcher().dispatchSet(tag, new NewsSet(new NewsItem("N9", "IBM opens a lab", null, null, new Date(), NewsPolicy.EXCHANGE)));

			NewswireTableModel model = NewswireTablePanel.modelOf(NewswirePanel.getNewsPanelOf(panel));
			assertEquals(1, model.getRowCount());
			assertEquals("IBM opens a lab", ((NewsItem) model.getCell(0, -1)).getTitle());
			SwingUtilities.invokeAndWait(() -> NewswireWindow.closeWindow(window.get()));
		} finally {
			logon.close();
		}
	}
}
