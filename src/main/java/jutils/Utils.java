package jutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/** Small helpers on texts and lists */
public class Utils {
	/** Month names as contract expiries show them, January first */
	public static final String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
			"NOV", "DEC" };

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/** Equal texts, or both null */
	public static boolean areEqual(String a, String b) {
		return Log.isEqual(a, b);
	}

	/** The parts of the text between the delimiters */
	public static List split(String s, String delimiter) {
		List parts = new ArrayList();
		// Empty parts are skipped, so "a,,b" gives [a, b]. Each delimiter character splits on its
		// own. A null text throws.
		for (StringTokenizer st = new StringTokenizer(s, delimiter); st.hasMoreTokens();) {
			parts.add(st.nextToken());
		}
		return parts;
	}

	/** The items' texts, the delimiter between each two */
	public static String join(List items, String delimiter) {
		StringBuilder sb = new StringBuilder();
		// ["a", "b", "c"] with ", " gives "a, b, c"; an empty list gives "".
		for (Iterator it = items.iterator(); it.hasNext();) {
			sb.append(it.next());
			if (it.hasNext()) {
				sb.append(delimiter);
			}
		}
		return sb.toString();
	}

	public static void logError(String msg) {
		Log.logError(msg);
	}

	public static void logException(Throwable t) {
		Log.error(t);
	}

	/** Whether the number is above zero */
	public static boolean isPositive(int value) {
		return value > 0;
	}

	/** Whether both are null or the first equals the second */
	public static boolean equal(Object a, Object b) {
		// The first object's equals decides the result.
		return a == null ? b == null : a.equals(b);
	}
}
