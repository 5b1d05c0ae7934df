package belvalio;

import java.awt.Color;
import java.util.Date;

/** Backgrounds of news rows by the age of the news: fresh news stands out, old news is plain. */
public class NewsAgeColors {
	private static final long HOUR_MILLIS = 3600000L;
	private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
	private static final Color LAST_HOUR = new Color(255, 244, 196);
	private static final Color LAST_DAY = new Color(255, 251, 232);

	/** The colour of news of that date; news without a date counts as old. */
	public Color colorFor(Date date) {
		// A null date fails both checks and gets white; a future date gives a negative age and
		// counts as the last hour.
		long age = date == null ? Long.MAX_VALUE : System.currentTimeMillis() - date.getTime();
		if (age < HOUR_MILLIS) {
			return LAST_HOUR;
		}
		return age < DAY_MILLIS ? LAST_DAY : Color.WHITE;
	}
}
