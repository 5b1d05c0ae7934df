/*
 * Clicks a headline through ContentColumn.handleClick on the event thread with a synthetic single
 * click. It checks that the controller selected the item and finds the visible NewsreadWindow. It
 * polls that window's HTML for up to 5 seconds until the article text is there, then disposes the
 * window.
 */
package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsItem;
import feature.rss.details.NewsreadWindow;

class ContentColumnTest {

	/**
	 * Returns the first visible NewsreadWindow among all frames, or null if none is open.
	 */
	private static NewsreadWindow readerWindow() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof NewsreadWindow && frame.isVisible()) {
				return (NewsreadWindow) frame;
			}
		}
		return null;
	}

	@Test
	void clickingAHeadlineOpensItsArticleInTheReaderWindow(@TempDir Path dir) throws Exception {
		System.setProperty("settings.dir", dir.toString());
		final NewsItem item = new NewsItem("9", "Rates rise", "http://localhost/9", "The central bank raised its rate.",
				new Date(), NewsPolicy.ALWAYS);
		final NewswirePageController dispatcher = new NewswirePageController(null);
		// Arguments: event time 0, no modifiers, position (1, 1), click count 1, not a popup
		// trigger.
		final MouseEvent click = new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
		SwingUtilities.invokeAndWait(() -> new ContentColumn().handleClick(dispatcher, item, click));
		assertSame(item, dispatcher.getSelectedItem());

		NewsreadWindow window = readerWindow();
		assertNotNull(window);
		String html = "";
		// Polls 50 times at 100 ms and stops once the article's body text appears in the HTML.
		for (int i = 0; i < 50 && !html.contains("central bank"); i++) {
			Thread.sleep(100);
			html = window.getContent().getDocument().getHtml();
		}
		assertTrue(html.contains("Rates rise"), html);
		assertTrue(html.contains("The central bank raised its rate."), html);
		SwingUtilities.invokeAndWait(window::dispose);
	}
}
