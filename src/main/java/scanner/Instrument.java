package scanner;

import java.util.Set;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * An instrument of the scan parameters (stocks, options, bonds of a region...): the code scans
 * are sent with, its security type, its name, the location of the tree it scans, the exchanges of
 * a global instrument, and whether it spans several location groups.
 */
public class Instrument implements DontObfuscate, ScannerListItem {
	/** The instrument of a scan over locations picked one by one */
	public static final Instrument CUSTOM = new Instrument("CUSTOM", null, "Custom");
	/** no instrument chosen */
	public static final Instrument EMPTY = new Instrument("", null, "");
	/** the instruments the client adds itself: the default one, featured scans, the news bulk
	 * scan, the yield optimizer, and the location and quantity entries of the instrument list */
	public static final Instrument DEFAULT = new Instrument("DEFAULT", null, "Default");
	/**
	 * These constants compare equal to any instrument with the same code, since equals reads only
	 * the code.
	 */
	public static final Instrument FEATURED = new Instrument("FEATURED", null, "Featured");
	public static final Instrument NEWSF = new Instrument("NEWSF", null, "News");
	public static final Instrument YIELD_OPTIMIZER = new Instrument("YIELD_OPTIMIZER", "BOND", "Yield Optimizer");
	public static final Instrument LOCATION = new Instrument("LOCATION", null, "Location");
	public static final Instrument QUANTITY = new Instrument("QUANTITY", null, "Quantity");

	private String m_type;
	private String m_secType;
	private String m_name;
	private String m_location;
	private String m_exchanges;
	private boolean m_global;

	public Instrument() {
	}

	public Instrument(String type, String secType, String name) {
		m_type = type;
		m_secType = secType;
		m_name = name;
	}

	public String getType() {
		return m_type;
	}

	/** The code a scan of this instrument is sent with; the tree's locations are sent apart. */
	public String getCode(LocationTree locationTree) {
		// The tree is not read; the code alone is returned.
		return m_type;
	}

	/** the code the instrument is known by */
	public String getCode() {
		return m_type;
	}

	public String getId() {
		return m_type;
	}

	/** the instrument's symbol, its code when it has no name */
	public String getSymbol() {
		// Example: an instrument with code STK and no name gives "STK".
		return m_name != null ? m_name : m_type;
	}

	public String getDisplayName() {
		return m_name;
	}

	/** whether its scans bring realtime data */
	private boolean m_realtime = true;

	/**
	 * This is true unless setRealtime changed it.
	 */
	public boolean isRealtime() {
		return m_realtime;
	}

	/** an instrument of the scan parameters, not EMPTY */
	public boolean isValid() {
		return Log.isNotEmpty(m_type);
	}

	public String getSecType() {
		return m_secType;
	}

	public String getName() {
		return m_name;
	}

	/** The location the instrument scans: its own location, else its code */
	public String getLocationKey() {
		// Example: with no location of its own, an instrument with code STK scans the location
		// STK.
		return Log.isNotEmpty(m_location) ? m_location : m_type;
	}

	public String getExchanges() {
		return m_exchanges;
	}

	public boolean isGlobal() {
		return m_global;
	}

	/** The leaf locations of the tree that this instrument scans */
	public Set<Location> getLocationSet(LocationTree locationTree) {
		// ANY takes every leaf, whatever the user's market data permissions are.
		return locationTree.collectLeaves(getLocationKey(), DeliveryCriteria.ANY);
	}

	@Override
	public boolean equals(Object o) {
		// Equality and the hash use only the code; the name, the location and the other fields are
		// ignored.
		return o instanceof Instrument && Log.areEqual(m_type, ((Instrument) o).m_type);
	}

	@Override
	public int hashCode() {
		return m_type == null ? 0 : m_type.hashCode();
	}

	@Override
	public String toString() {
		return m_name != null ? m_name : m_type;
	}

	/** the name of the instrument group it belongs to, if any */
	private String m_group;

	public String getGroup() {
		return m_group;
	}

	/** The codes of the locations it scans: its location key, comma-separated */
	public Set<String> getLocations() {
		Set<String> locations = new java.util.LinkedHashSet<String>();
		String key = getLocationKey();
		// Example: the key "A, B,,A" gives A then B. Each part is trimmed, blanks are skipped, and
		// a repeated code is kept once in its first place.
		for (String location : key == null ? new String[0] : key.split(",")) {
			if (location.trim().length() > 0) {
				locations.add(location.trim());
			}
		}
		return locations;
	}

	private String m_description;
	private String m_region;
	/**
	 * This is the live list: a caller that adds to getMembers() changes this instrument.
	 */
	private final java.util.List<Instrument> m_members = new java.util.ArrayList<Instrument>();

	public void setCode(String code) {
		m_type = code;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public String getRegion() {
		return m_region;
	}

	public void setRegion(String region) {
		m_region = region;
	}

	/** the instruments a global instrument joins */
	public java.util.List<Instrument> getMembers() {
		return m_members;
	}

	public void setRealtime(boolean realtime) {
		m_realtime = realtime;
	}

	/** the locations of this instrument in the tree, as a flat tree */
	public LocationTree locateIn(LocationTree locationTree) {
		return locationTree.subTree(this, false);
	}

	/** whether the scan's contracts with legs are combos of their legs (combination instruments) */
	public boolean usesLegCombos() {
		// Only the security type BAG counts; a null type does not.
		return "BAG".equals(m_secType);
	}

	/** whether the scan's contracts with legs come from the combo screen (its COMBO instruments) */
	public boolean usesComboScreen() {
		// Example: the codes COMBO and COMBO2 both match, while a null code does not.
		return m_type != null && m_type.startsWith("COMBO");
	}

	/** an instrument without a location of its own */
	public boolean hasNoLocation() {
		return Log.isEmpty(m_location);
	}

	/** resolves each instrument of the list with the handler */
	static void resolveAll(java.util.List<Instrument> instruments, ResponseInstrumentCallback handler) {
		// A null list does nothing, and a null handler fails only when the list has entries.
		if (instruments == null) {
			return;
		}
		for (Instrument instrument : instruments) {
			handler.resolve(instrument);
		}
	}

	// --- what the scanner tab reads
	private String m_restricted;

	/** an instrument a demo session may not scan */
	public boolean isRestricted() {
		// Only the text "true", in any case, restricts the instrument; null or any other value
		// does not.
		return "true".equalsIgnoreCase(m_restricted);
	}

	/** the code of the instrument's locations */
	public String getLocationCode() {
		// This gives the same value as getLocationKey.
		return getLocationKey();
	}
}
