/*
 * Renders two items' times into one JLabel through DateTimeColumn. An item dated today at 09:05
 * shows only its time, in bold. After the controller selects an item from a past year and it is
 * rendered with true as the fourth argument, it shows date and time, not bold.
 */
package feature.rss.newswire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.rss.NewsItem;

import java.awt.Font;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class DateTimeColumnTest {
	@Test
	void timeShowsByAgeAndUnreadRowsAreBold() {
		NewswirePageController dispatcher = new NewswirePageController(null);
		DateTimeColumn column = new DateTimeColumn();
		// Only the hour and minute are set, so the item keeps today's date.
		Calendar today = new GregorianCalendar();
		today.set(Calendar.HOUR_OF_DAY, 9);
		today.set(Calendar.MINUTE, 5);
		NewsItem fresh = new NewsItem("1", "Rates rise", null, null, today.getTime(), NewsPolicy.ALWAYS);
		Calendar old = new GregorianCalendar(2001, Calendar.MARCH, 4, 16, 30);
		NewsItem archived = new NewsItem("2", "Stocks fall", null, null, old.getTime(), NewsPolicy.ALWAYS);

		JLabel label = new JLabel();
		// The font is reset to plain before each render, so any bold comes from renderCell.
		label.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
		column.renderCell(dispatcher, fresh, label, false, false);
		assertEquals("09:05", label.getText());
		assertTrue(label.getFont().isBold());

		dispatcher.setSelectedItem(archived);
		label.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
		column.renderCell(dispatcher, archived, label, true, false);
		// An item not dated today shows MM/dd/yy HH:mm.
		assertEquals("03/04/01 16:30", label.getText());
		assertFalse(label.getFont().isBold());

	}
}
