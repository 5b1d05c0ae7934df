package belvalio;

import java.util.Properties;

/**
 * The values the user's profile keeps by name, such as the advisor whose settings the session
 * starts with.
 */
public class Profile {
	private final Properties values = new Properties();

	/** the value kept under the key; null when none is */
	public String get(String key) {
		return values.getProperty(key);
	}

	/**
	 * Properties throws NullPointerException for a null key or a null value.
	 */
	public void put(String key, String value) {
		values.setProperty(key, value);
	}
}
