package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A chosen value of a scan type's setting, as scans send it: the setting's key and the value's id.
 */
public class SettingValue implements DontObfuscate {
	private final String m_key;
	private final String m_id;

	public SettingValue(String key, String id) {
		m_key = key;
		m_id = id;
	}

	public String getKey() {
		return m_key;
	}

	public String getId() {
		return m_id;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when both key and id match, so the same id under different settings differs.
		return o instanceof SettingValue && Log.areEqual(m_key, ((SettingValue) o).m_key)
			&& Log.areEqual(m_id, ((SettingValue) o).m_id);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields equals compares, a null as 0, so equal values hash alike;
		// e.g. both null gives 0.
		return (m_key == null ? 0 : m_key.hashCode()) * 31 + (m_id == null ? 0 : m_id.hashCode());
	}
}
