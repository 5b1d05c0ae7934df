package feature.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configupload.ConfigUpload;

class WindowZOrderManagerTest {

	@Test
	void savedOrderIsReadFromTheSettingReplayedAndSavedBack() throws Exception {
		Properties settings = ConfigUpload.getInstance().getSettings();
		WindowZOrderManager mgr = WindowZOrderManager.getInstance();

		settings.setProperty("windowOrder", "");
		mgr.restoreZOrderFromSettings();
		assertFalse(mgr.hasSavedZOrder());
		assertTrue(settled(mgr));

		// Neither saved window is open: the poll has nothing to wait for, and the replay settles.
		settings.setProperty("windowOrder", "Quote:one,Trader:main");
		mgr.restoreZOrderFromSettings();
		assertTrue(mgr.hasSavedZOrder());
		long end = System.currentTimeMillis() + 5000;
		while (!settled(mgr) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(settled(mgr));

		mgr.saveZOrder();
		assertEquals("", settings.getProperty("windowOrder"));
	}

	private static boolean settled(WindowZOrderManager mgr) throws Exception {
		boolean[] result = new boolean[1];
		SwingUtilities.invokeAndWait(() -> result[0] = mgr.zOrderSettled);
		return result[0];
	}
}
