package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A node of the scanner's location tree as the scan parameters send it: its code (such as
 * STK.US.MAJOR), its name, the exchanges it covers, whether the user sees realtime data there,
 * whether the user may scan it at all, and the locations below it.
 */
public class Location implements DontObfuscate {
	private String m_locationCode;
	private String m_displayName;
	private String m_exchanges;
	private boolean m_realtime;
	/**
	 * A location made with the no-arg constructor counts as accessible until it is told otherwise.
	 */
	private boolean m_access = true;
	private LocationTree m_locationTree;

	public Location() {
	}

	public Location(String code, String displayName, String exchanges, boolean realtime, boolean access) {
		m_locationCode = code;
		m_displayName = displayName;
		m_exchanges = exchanges;
		m_realtime = realtime;
		m_access = access;
	}

	public String getLocationCode() {
		return m_locationCode;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	public String getExchanges() {
		return m_exchanges;
	}

	public boolean isRealtime() {
		return m_realtime;
	}

	public boolean hasAccess() {
		return m_access;
	}

	public LocationTree getChildren() {
		return m_locationTree;
	}

	public void setChildren(LocationTree children) {
		m_locationTree = children;
	}

	public boolean isLeaf() {
		return m_locationTree == null || m_locationTree.isEmpty();
	}

	/** true when this location is the given key or lies below it (STK.US.MAJOR under STK.US) */
	public boolean isUnder(String key) {
		// The code is compared with a trailing dot, so STK.USA is not taken as under STK.US. A
		// code or key that isNotEmpty rejects matches nothing.
		return Log.isNotEmpty(m_locationCode) && Log.isNotEmpty(key)
			&& (m_locationCode.equals(key) || m_locationCode.startsWith(key + "."));
	}

	/** true when the key is this location, lies below it or above it */
	public boolean matches(String key) {
		// This adds the reverse direction: location STK.US matches key STK.US.MAJOR.
		return isUnder(key) || (Log.isNotEmpty(m_locationCode) && Log.isNotEmpty(key) && key.startsWith(m_locationCode + "."));
	}

	/**
	 * The field is transient, so Java serialization leaves the selection out.
	 */
	private transient boolean m_selected;

	public boolean isSelected() {
		return m_selected;
	}

	public void setSelected(boolean selected) {
		m_selected = selected;
	}
}
