package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsItem;
import feature.rss.RssManager;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.ServerLogon;
import jconnection.ServiceRouting;
import jconnection.MessageDispatcher;
import obtator.jclient.login.LoginModel;
import stubserver.StubServer;

/**
 * A newswire window opened for a contract follows that contract: the headline the server sends
 * with the contract's market data shows in the window's table, painted with its time.
 */
class NewswirePanelTest {

	@Test
	void aContractsNewswireWindowShowsTheHeadlineTheServerSendsForIt(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		ServerLogon logon = new ServerLogon("dave");
		try {
			logon.connect();
			// the session's news service has read its feed list, as after the logon
			RssManager news = ClientContext.getInstance().getNewsManager();
			for (int i = 0; i < 100 && !news.isReady(); i++) {
				Thread.sleep(50);
			}
			Instrument2 ibm = new Instrument2(StubServer.contractId("NWSW"), "NWSW", "SMART", "USD", "STK", "");
			AtomicReference<NewswireWindow> window = new AtomicReference<NewswireWindow>();
			SwingUtilities.invokeAndWait(() -> window.set(NewswireWindow.open(ibm)));
			// the refresh that the window queues as it is shown subscribes its contracts anew: let it
			// run before the data starts, as the window has opened
			SwingUtilities.invokeAndWait(() -> { });
			NewswirePanel panel = window.get().getPanel();
			assertTrue(panel.getContractGroup().getContracts().contains(ibm));
			assertEquals(0, panel.getContractGroup().getPendingCount());

			// the first update of the contract's market data carries its latest headline
			MarketData data = Instrument2.canonical(ibm).getMarketData();
			Object table = new Object();
			data.start(table, 100);
			NewswireTableModel model = NewswireTablePanel.modelOf(NewswirePanel.getNewsPanelOf(panel));
			for (int i = 0; i < 100 && model.getRowCount() == 0; i++) {
				Thread.sleep(50);
			}
			data.stop(table);
			assertEquals(1, model.getRowCount());
			assertEquals("NWSW trading update", ((NewsItem) model.getCell(0, -1)).getTitle());
			NewsItem item = (NewsItem) model.getCell(0, -1);
			for (int i = 0; i < 40 && !model.isRecent(item); i++) {
				Thread.sleep(50);
			}
			// the table paints the row with its time and headline (the broker's news has no source
			// prefix), bold while the headline has just come
			AtomicReference<JLabel> painted = new AtomicReference<JLabel>();
			SwingUtilities.invokeAndWait(() -> {
				JTable newsTable = NewswireTablePanel.tableOf(NewswirePanel.getNewsPanelOf(panel));
				java.awt.Container cell = (java.awt.Container) newsTable.prepareRenderer(newsTable.getCellRenderer(0, 0), 0, 0);
				painted.set((JLabel) cell.getComponent(0));
			});
			assertTrue(painted.get().getText().matches("\\d\\d:\\d\\d  NWSW trading update"), painted.get().getText());
			assertTrue(painted.get().getFont().isBold());
			SwingUtilities.invokeAndWait(() -> NewswireWindow.closeWindow(window.get()));
		} finally {
			logon.close();
		}
	}

	@Test
	void aContractsNewswireWindowShowsItsEarlierHeadlinesFromTheNewsServer(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		ServerLogon logon = new ServerLogon("fay");
		logon.server.startNews(0);
		System.setProperty("endpoint.news", "http://localhost:" + logon.server.getNewsPort() + StubServer.NEWS_PATH);
		ClientContext context = ClientContext.getInstance();
		ServiceRouting previous = context.getServiceRouting();
		try {
			logon.connect();
			// as at the logon: the news session and the data farms the reply grants, the news farm among them
			context.getSessionManager().setCredentials(MessageDispatcher.newsSessionOf(logon.reply.getText()));
			context.setServiceRouting(new ServiceRouting(new LoginModel("fay")));
			MessageDispatcher.routeFarms(context.getServiceRouting(), logon.reply.getText(), "Ufay");
			assertTrue(context.getNewsManager().getReuters().isEnabled(), "the news feed has no tick support");
			for (int i = 0; i < 400 && !context.getNewsManager().isReady(); i++) {
				Thread.sleep(50);
			}
			Instrument2 contract = new Instrument2(StubServer.contractId("NWHS"), "NWHS", "SMART", "USD", "STK", "");
			AtomicReference<NewswireWindow> window = new AtomicReference<NewswireWindow>();
			SwingUtilities.invokeAndWait(() -> window.set(NewswireWindow.open(contract)));
			// the window asks the news server for the contract's history, whose headlines fill its table
			NewswireTableModel model = NewswireTablePanel.modelOf(NewswirePanel.getNewsPanelOf(window.get().getPanel()));
			List<String> titles = new ArrayList<String>();
			for (int i = 0; i < 400 && titles.size() < 3; i++) {
				Thread.sleep(50);
				titles.clear();
				for (int row = 0; row < model.getRowCount(); row++) {
					titles.add(((NewsItem) model.getCell(row, -1)).getTitle());
				}
			}
			assertEquals(3, titles.size(), "headlines: " + titles);
			assertTrue(titles.stream().allMatch(("Earlier news of contract " + contract.getConid())::equals), "headlines: " + titles);
			SwingUtilities.invokeAndWait(() -> NewswireWindow.closeWindow(window.get()));
		} finally {
			System.clearProperty("endpoint.news");
			context.setServiceRouting(previous);
			logon.close();
		}
	}
}
