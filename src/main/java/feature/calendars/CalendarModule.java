package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;
import feature.calendars.ui.CalendarCardPanel;
import feature.calendars.ui.CalendarItemFilter;
import feature.calendars.ui.CalendarPanel;
import feature.calendars.ui.CalendarPanelListener;
import feature.calendars.ui.CalendarSelectorPanel;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The street calendars of the program: one data source and one window, which shows the card of the
 * calendar asked for, under the selector of the calendar's type, day and region. Closing the window
 * hides it, to be shown again.
 */
public class CalendarModule implements CalendarPanelListener {

	private final CalendarDataStore store = new CalendarDataStore();

	/**
	 * The source starts on today's earnings for the world, before any window exists.
	 */
	private final CalendarDataSource source = new CalendarDataSource(
			new NavContext(CalendarType.EARNINGS, CalendarPeriod.TODAY, CalendarRegion.WORLD), store);

	private JFrame window;

	private CalendarSelectorPanel selector;

	private CalendarCardPanel cards;

	public CalendarDataSource getSource() {
		return source;
	}

	/** Opens the calendar window, or brings it to the front, on today's calendar of the type. */
	public JFrame showCalendar(CalendarType type, String title) {
		return showCalendar(type, title, null);
	}

	/** Opens the calendar window on today's calendar of the type, showing the rows the filter lets through (all for null). */
	public JFrame showCalendar(CalendarType type, String title, CalendarItemFilter filter) {
		// The window is built once. Later calls reuse it and only reapply the title, default
		// content and filter.
		if (window == null) {
			window = new JFrame();
			// The window is hidden rather than disposed, so the frame, selector and cards are kept
			// for the next show.
			window.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			selector = new CalendarSelectorPanel(source);
			window.getContentPane().add(selector, BorderLayout.NORTH);
			cards = new CalendarCardPanel(source, store, this);
			window.getContentPane().add(cards);
			window.setSize(700, 400);
		}
		window.setTitle(title);
		selector.applyDefaultContent(new StreetCalendarDefaultContent(type, CalendarRegion.WORLD));
		cards.applyFilter(filter);
		window.setVisible(true);
		window.toFront();
		return window;
	}

	/** A card with rows takes the room it needs. */
	public void onPanelShown(CalendarPanel panel) {
		// The window is set before the cards, which get this listener, are made, so it is not null
		// here.
		window.validate();
	}

	/** A card showing a message keeps the window as it is, but repainted. */
	public void onPanelHidden(CalendarPanel panel) {
		window.repaint();
	}
}
