package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A setting of a scan type as the scan parameters send it: the key its chosen value is sent
 * under and the name shown.
 */
public abstract class Setting implements Cloneable, DontObfuscate {
	private String m_key;
	private String m_name;

	public String getKey() {
		return m_key;
	}

	public String getName() {
		return m_name;
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies the fields shallowly; both are strings, so the copy shares them.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Not reached while the class implements Cloneable; callers would get null.
			Log.logError(e);
			return null;
		}
	}
}
