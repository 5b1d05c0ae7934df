package feature.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.sun.net.httpserver.HttpServer;

import jclient.ClientContext;
import jclient.FreshContextExtension;

@ExtendWith(FreshContextExtension.class)
class PopupManagerTest {
	private HttpServer site;
	private final List<String> asked = new CopyOnWriteArrayList<>();

	@BeforeEach
	void serveTheImages() throws Exception {
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/demo/popups/", exchange -> {
			asked.add(exchange.getRequestURI().getPath());
			byte[] image = new byte[] { 1, 2, 3 };
			exchange.sendResponseHeaders(200, image.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(image);
			}
		});
		site.start();
		System.setProperty("site.url", "http://localhost:" + site.getAddress().getPort() + "/");
		for (DemoPopup popup : DemoPopup.values()) {
			new File(PopupManager.getSessionKey() + popup.imageName()).delete();
		}
	}

	@AfterEach
	void stop() {
		site.stop(0);
		System.clearProperty("site.url");
		for (DemoPopup popup : DemoPopup.values()) {
			new File(PopupManager.getSessionKey() + popup.imageName()).delete();
		}
	}

	@Test
	void aDemoAccountsSessionFetchesEveryPopupImageOnceConnected() throws Exception {
		ClientContext session = ClientContext.getInstance();
		session.getServerFeatures().read("35=A\u0001" + "553=demo1\u0001" + "6768=Y\u0001");
		assertTrue(session.isDemo());
		session.getDemoPopups();
		session.setConnectionState(1);
		File last = new File(PopupManager.getSessionKey() + DemoPopup.TICKER_FAUX_MD.imageName());
		for (int i = 0; i < 100 && !last.isFile(); i++) {
			Thread.sleep(50);
		}
		assertEquals(DemoPopup.values().length, asked.size());
		assertTrue(last.isFile());
		assertEquals("/demo/popups/chart.png", asked.get(1));
	}

	@Test
	void anotherAccountsSessionFetchesNone() throws Exception {
		ClientContext session = ClientContext.getInstance();
		session.getServerFeatures().read("35=A\u0001" + "553=user1\u0001");
		assertFalse(session.isDemo());
		new PopupManager();
		session.setConnectionState(1);
		Thread.sleep(300);
		assertTrue(asked.isEmpty());
		assertFalse(new File(PopupManager.getSessionKey() + DemoPopup.CHART.imageName()).exists());
	}
}
