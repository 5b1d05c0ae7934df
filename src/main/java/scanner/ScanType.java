package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A scan type of the scan parameters (top gainers, most active...): the code scans are sent with,
 * its name, the row limits of streaming, extended and snapshot scans (Integer.MAX_VALUE: no
 * limit of its own), the location scope it is restricted to and its settings.
 */
public class ScanType implements DontObfuscate {
	/** The instrument code of scans that run over no contract of their own */
	public static final String SPECIAL_INSTRUMENT = "SPECIAL";

	/** no scan type chosen */
	public static final ScanType EMPTY = new ScanType("", "");
	/** the scan types the client adds itself: a preset or user-defined filter scan, the penny
	 * and extended scans, the bulk subscribe scan of news, background and yield optimizer scans */
	public static final ScanType PRESET = new ScanType("PRESET", "Preset");
	public static final ScanType USER_DEFINED = new ScanType("USER_DEFINED", "User Defined");
	public static final ScanType PENNY = new ScanType("PENNY", "Penny");
	public static final ScanType EXTENDED = new ScanType("EXTENDED", "Extended");
	public static final ScanType SUBSCRIBE = new ScanType("SUBSCRIBE", "Subscribe");
	public static final ScanType BACKGROUND = new ScanType("BACKGROUND", "Background");
	public static final ScanType YIELD_OPTIMIZER = new ScanType("YIELD_OPTIMIZER", "Yield Optimizer");

	private String m_scanCode;
	private String m_displayName;
	/**
	 * Integer.MAX_VALUE means no limit of its own, so taking the minimum with another limit keeps
	 * that limit: min(50, MAX_VALUE) is 50.
	 */
	private int m_maxRows = Integer.MAX_VALUE;
	private int m_maxExtendedRows = Integer.MAX_VALUE;
	private int m_snapshotMaxRows = Integer.MAX_VALUE;
	private String m_locationScope;
	/**
	 * The list starts empty, and getValues still covers a null.
	 */
	private SettingList m_settings = new SettingList();

	public ScanType() {
	}

	public ScanType(String code, String displayName) {
		m_scanCode = code;
		m_displayName = displayName;
	}

	public String getCode() {
		return m_scanCode;
	}

	public String getName() {
		return m_displayName;
	}

	/** a scan type the user can run: one with a code */
	public boolean isValid() {
		return Log.isNotEmpty(m_scanCode);
	}

	@Override
	public boolean equals(Object o) {
		// Equality and the hash go by code alone, so types with the same code and different names
		// are equal.
		return o instanceof ScanType && Log.areEqual(m_scanCode, ((ScanType) o).m_scanCode);
	}

	@Override
	public int hashCode() {
		return m_scanCode == null ? 0 : m_scanCode.hashCode();
	}

	public int getMaxRows() {
		return m_maxRows;
	}

	public int getMaxExtendedRows() {
		return m_maxExtendedRows;
	}

	public int getSnapshotMaxRows() {
		return m_snapshotMaxRows;
	}

	public String getLocationScope() {
		return m_locationScope;
	}

	public SettingList getSettings() {
		return m_settings;
	}

	@Override
	public String toString() {
		// With no name, the code is shown.
		return m_displayName != null ? m_displayName : m_scanCode;
	}

	/** the comma-separated instrument types the scan type applies to */
	private String m_instruments;
	/** how far the user may use it, see ScannerAccessLevel */
	private String m_access;

	public java.util.List<String> getInstrumentTypes() {
		java.util.List<String> types = new java.util.ArrayList<String>();
		// Entries are trimmed, so "STK, FUT" gives STK and FUT. A value isNotEmpty rejects gives
		// an empty list.
		if (Log.isNotEmpty(m_instruments)) {
			for (String type : m_instruments.split(",")) {
				types.add(type.trim());
			}
		}
		return types;
	}

	public scanner.permission.ScanTypePermission getPermission() {
		// Each call builds a new permission from the access text.
		return new scanner.permission.ScanTypePermission(scanner.permission.ScannerAccessLevel.of(m_access));
	}

	/** the values the scan type offers: its settings */
	public SettingList getValues() {
		return m_settings != null ? m_settings : new SettingList();
	}

	public scanner.permission.Restriction getRestriction() {
		return new scanner.permission.Restriction(scanner.permission.ScannerAccessLevel.of(m_access));
	}

	public void setCode(String code) {
		m_scanCode = code;
	}

	// --- what the scanner tab reads
	private String m_default;
	private String m_restricted;
	private String m_locationFilter;
	/**
	 * The field is transient, so serialization leaves it out; it is changed only through
	 * setExtended.
	 */
	private transient boolean m_extended;

	/** the codes of the instruments the scan type is offered for */
	public java.util.List<String> getInstrumentCodes() {
		return getInstrumentTypes();
	}

	/** whether the parameters mark the scan type as the default of its instruments */
	public boolean isDefault() {
		// Only "true", in any case, counts; a missing value means not default.
		return "true".equalsIgnoreCase(m_default);
	}

	/** a scan type a demo session may not run */
	public boolean isRestricted() {
		// Only "true", in any case, counts; a missing value means not restricted.
		return "true".equalsIgnoreCase(m_restricted);
	}

	/** the location scope the location tree is cut to while the scan type is chosen */
	public String getLocationFilter() {
		// An explicit location filter wins; without one, the location scope is used. Both may be
		// null.
		return m_locationFilter != null ? m_locationFilter : m_locationScope;
	}

	/** the same scan type: the same code (either may be null) */
	public boolean isSame(ScanType other) {
		// A null other is never the same.
		return other != null && Log.areEqual(m_scanCode, other.m_scanCode);
	}

	public boolean isExtended() {
		return m_extended;
	}

	/** the scan type offers its extended row count */
	public void setExtended(boolean extended) {
		m_extended = extended;
	}

	/** A scan that ranks by percent change (its code names percent, such as TOP_PERC_GAIN); its change column shows percent. */
	public boolean isPercent() {
		// PERC may appear anywhere in the code, and the match is case-sensitive.
		return m_scanCode != null && m_scanCode.contains("PERC");
	}
}
