package feature.calendars.content.data;

/**
 * A calendar record that carries the time, in milliseconds, at which it was published.
 */
public interface Timestamped {
	/**
	 * A boxed Long, which may be null; unboxing a null throws.
	 */
	Long getTimestamp();
}
