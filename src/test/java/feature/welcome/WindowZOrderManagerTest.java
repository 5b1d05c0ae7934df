/*
 * Drives the shared WindowZOrderManager through its saved window order. With no order in
 * WindowsSettings, restore reports none and is settled at once. With an order naming windows that
 * are not open, the replay settles within five seconds. A frame announced afterwards by
 * WINDOW_OPENED is then the whole order that saveZOrder writes back, and its key appears in the
 * settings XML. The zOrderSettled flag is only ever read on the event thread.
 */
package feature.welcome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.WindowsSettings;
import jclient.BaseClientFrame;
import jclient.ClientContext;
import jclient.FreshContextExtension;
import jxmlable.XmlGenerator;

@ExtendWith(FreshContextExtension.class)
class WindowZOrderManagerTest {

	@Test
	void savedOrderIsReadFromTheSettingsReplayedAndSavedBackIntoTheSettingsFile() throws Exception {
		ClientContext context = ClientContext.getInstance();
		WindowsSettings windows = context.getWindowsSettings();
		WindowZOrderManager mgr = WindowZOrderManager.getInstance();

		windows.setWindowsZOrder(null);
		mgr.restoreZOrderFromSettings();
		assertFalse(mgr.hasSavedZOrder());
		assertTrue(settled(mgr));

		// Neither saved window is open: the poll has nothing to wait for, and the replay settles.
		windows.setWindowsZOrder("Quote:one,Trader:main");
		mgr.restoreZOrderFromSettings();
		assertTrue(mgr.hasSavedZOrder());
		// The replay settles asynchronously, so the flag is polled every 20 ms for up to five
		// seconds before the final assert.
		long end = System.currentTimeMillis() + 5000;
		while (!settled(mgr) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(settled(mgr));

		// a frame opened after the replay is tracked, and the saved order the settings file writes is its key
		BaseClientFrame[] frame = new BaseClientFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new BaseClientFrame(context, context.getFrameManager().findFreeSlot());
			frame[0].setVisible(true);
			// The event is passed to the manager directly instead of waiting for AWT to deliver
			// it.
			mgr.eventDispatched(new WindowEvent(frame[0], WindowEvent.WINDOW_OPENED));
		});
		try {
			mgr.saveZOrder();
			String key = WindowZOrderManager.windowKeyOf(frame[0]);
			// With only this frame tracked, the saved order is exactly its key, with no
			// separators.
			assertEquals(key, windows.getWindowsZOrder());
			assertTrue(XmlGenerator.getXml(context.getSettings(), XmlGenerator.NEW_HEADER).contains(key));
		} finally {
			// The frame's closing is reported the same way its opening was.
			SwingUtilities.invokeAndWait(() -> {
				frame[0].dispose();
				mgr.eventDispatched(new WindowEvent(frame[0], WindowEvent.WINDOW_CLOSED));
			});
		}
	}

	/**
	 * The flag is copied out on the event thread through a one-element array, so the check reads
	 * it where the manager sets it.
	 */
	private static boolean settled(WindowZOrderManager mgr) throws Exception {
		boolean[] result = new boolean[1];
		SwingUtilities.invokeAndWait(() -> result[0] = mgr.zOrderSettled);
		return result[0];
	}
}
