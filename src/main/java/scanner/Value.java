package scanner;

import jxmlable.DontObfuscate;

/**
 * A value a scan type's setting offers: its id, sent when it is chosen, and the name shown.
 */
public class Value implements DontObfuscate {
	private String m_id;
	private String m_displayName;

	public String getId() {
		return m_id;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	/** This value chosen for the setting of the key */
	public SettingValue toSettingValue(String key) {
		// The setting value carries the id, never the display name.
		return new SettingValue(key, m_id);
	}

	@Override
	public String toString() {
		return m_displayName;
	}

	/**
	 * This constructor leaves the id and the name null, so toString then gives null.
	 */
	public Value() {
	}

	public Value(String id, String displayName) {
		m_id = id;
		m_displayName = displayName;
	}
}
