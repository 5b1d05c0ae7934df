package feature.configure;

import java.util.HashMap;
import java.util.Map;

/**
 * The configurations of the session by name, each of a plugin type (the kind of page that edits
 * it).
 */
public class ConfigurationManager {
	private final Map elements = new HashMap();
	private final Map types = new HashMap();

	public synchronized void register(String type, ConfigurationElement element) {
		elements.put(element.getName(), element);
		types.put(element.getName(), type);
	}

	/** The name of the configuration if one of that name and type is registered, else null. */
	public synchronized String getConfigName(String name, String type) {
		return type.equals(types.get(name)) ? name : null;
	}

	public synchronized ConfigurationElement getElement(String name) {
		return (ConfigurationElement) elements.get(name);
	}
}
