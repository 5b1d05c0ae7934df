package com.ib.jolt.util;

import jutils.Log;

/**
 * The model code's log: each entry names its source (an object or a class) and joins its details
 * with spaces; an exception among the details is logged with its stack trace.
 */
public final class LogWriter {

	public static void Debug(Object source, Object... details) {
		Log.debug(text(source, details));
	}

	public static void Info(Object source, Object... details) {
		Log.info(text(source, details));
	}

	public static void Warn(Object source, Object... details) {
		Log.warn(text(source, details));
	}

	public static void Error(Object source, Object... details) {
		Throwable t = thrown(details);
		if (t != null) {
			Log.error(text(source, details), t);
		} else {
			Log.error(text(source, details));
		}
	}

	public static void Fatal(Object source, Object... details) {
		// Fatal has no level of its own and is logged as an error.
		Error(source, details);
	}

	private static Throwable thrown(Object[] details) {
		for (Object detail : details) {
			if (detail instanceof Throwable) {
				// Only the first Throwable gets its stack trace; every detail, exceptions
				// included, is also written into the text.
				return (Throwable) detail;
			}
		}
		return null;
	}

	private static String text(Object source, Object[] details) {
		// A null source throws NullPointerException here.
		Class<?> kind = source instanceof Class ? (Class<?>) source : source.getClass();
		StringBuilder sb = new StringBuilder(kind.getSimpleName()).append(':');
		for (Object detail : details) {
			sb.append(' ').append(detail);
		}
		return sb.toString();
	}
}
