package feature.mt.shared;

import java.util.Properties;

/** An object that can return a properties object for transmission or storage*/
public interface PropertiesSource {

	/**
	 * The implementations shown build a new Properties on each call.
	 */
	public Properties toProperties();
}
