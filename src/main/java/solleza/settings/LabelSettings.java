package solleza.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * The labels the user gave to a chart's series, by the series' full name; a series without one is
 * labelled by its full name.
 */
public class LabelSettings {
	private final Map<String, String> labels = new HashMap<String, String>();

	public void setLabel(String fullName, String label) {
		// A null label is stored, and getLabel then falls back to the full name.
		labels.put(fullName, label);
	}

	public String getLabel(String fullName) {
		String label = labels.get(fullName);
		return label != null ? label : fullName;
	}
}
