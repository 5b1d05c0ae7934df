package feature.company.fundamentals;

import java.util.HashSet;
import java.util.Set;

/**
 * Which kinds of fundamentals sections the user switched off, by their codes; all are on until
 * switched off.
 */
public class SectionSettings {
	/**
	 * Holds only switched-off codes, so any code never set stays enabled.
	 */
	private final Set disabled = new HashSet();

	public synchronized boolean isEnabled(String code) {
		return !disabled.contains(code);
	}

	public synchronized void setEnabled(String code, boolean enabled) {
		if (enabled) {
			disabled.remove(code);
		} else {
			disabled.add(code);
		}
	}
}
