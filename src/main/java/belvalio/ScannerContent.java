package belvalio;

import jxmlable.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.ScanType;
import scanner.ScannerType;
import scanner.SettingValueList;

/**
 * What a scan runs on, as the settings keep it: the instrument, scan type, filters and setting
 * values, the row limits, whether it is a snapshot, an API or a background scan, and the locations
 * it was last sent with.
 */
public class ScannerContent implements DontObfuscate, Cloneable, scanner.ContentSource {
	/** no row limit / no location contract */
	private static final int NOT_SET = -1;

	private Instrument m_instrument;
	private ScanType m_scanType;
	/**
	 * Never replaced except in clone, so getFilter, getAdvancedFilter and getFilterSettings give
	 * the same object, and a change through one shows in all.
	 */
	private AdvancedFilter m_filter = new AdvancedFilter();
	private SettingValueList m_settingValues;
	private boolean m_api;
	private boolean m_snapshot;
	private boolean m_largeResults;
	private boolean m_highSynthetic;
	private boolean m_postColumnFilters;
	private int m_maxItems = 50;
	/**
	 * NOT_SET (-1) until setRequestedRows gives a limit.
	 */
	private int m_rowLimit = NOT_SET;
	private int m_locationContractId = NOT_SET;
	private String m_locations;
	private String m_locationName;
	private transient boolean m_runInBackground;

	public ScannerType getScannerType() {
		// Always the market scanner type, whatever the instrument or scan type.
		return ScannerType.MARKET_SCANNER;
	}

	public Instrument getInstrument() {
		return m_instrument;
	}

	public void setInstrument(Instrument instrument) {
		m_instrument = instrument;
	}

	public ScanType getScanType() {
		return m_scanType;
	}

	public void setScanType(ScanType scanType) {
		m_scanType = scanType;
	}

	public AdvancedFilter getAdvancedFilter() {
		return m_filter;
	}

	public SettingValueList getSettingValues() {
		return m_settingValues;
	}

	public void setSettingValues(SettingValueList settingValues) {
		m_settingValues = settingValues;
	}

	public boolean isApi() {
		return m_api;
	}

	public boolean isSnapshot() {
		return m_snapshot;
	}

	/** whether a snapshot may bring the large row count when its scan type sets no limit */
	public boolean allowsLargeResults() {
		return m_largeResults;
	}

	public boolean isHighSynthetic() {
		return m_highSynthetic;
	}

	/** whether the filters of result columns are sent along with the scan's own filters */
	public boolean usePostColumnFilters() {
		return m_postColumnFilters;
	}

	public int getMaxItems() {
		return m_maxItems;
	}

	/** the user's row limit, -1 when none */
	public int getRowLimit() {
		return m_rowLimit;
	}

	/** the contract whose locations a similar products scan takes, -1 when none */
	public int getLocationContractId() {
		return m_locationContractId;
	}

	public String getLocations() {
		return m_locations;
	}

	public void setLocations(String locations) {
		m_locations = locations;
	}

	public String getLocationName() {
		return m_locationName;
	}

	public void setLocationName(String locationName) {
		m_locationName = locationName;
	}

	/** The name shown for locations picked one by one: the instrument's name */
	public String getDefaultLocationName() {
		// Null without an instrument; getLocation falls back to this.
		return m_instrument != null ? m_instrument.toString() : null;
	}

	/** the rows a scan shows, and the rows it brought last */
	private int m_numberOfRows = NOT_SET;
	private int m_rowCount;
	/** the location as the user or an API request typed it */
	private String m_locationText;
	private boolean m_extended;
	private boolean m_locked;
	private boolean m_staticScan;
	private boolean m_offHours;
	private transient boolean m_scanning;
	private transient boolean m_bulk;
	private transient int m_timeout;

	public int getNumberOfRows() {
		return m_numberOfRows;
	}

	public void setNumberOfRows(int numberOfRows) {
		m_numberOfRows = numberOfRows;
	}

	public int getRowCount() {
		return m_rowCount;
	}

	public void setRowCount(int rowCount) {
		m_rowCount = rowCount;
	}

	public String getLocationText() {
		return m_locationText;
	}

	public void setLocationText(String locationText) {
		m_locationText = locationText;
	}

	/** whether the scan asks for the extended row count */
	public boolean isExtended() {
		return m_extended;
	}

	/** whether the user locked the scan against changes */
	public boolean isLocked() {
		return m_locked;
	}

	/** a scan run once, not kept up to date */
	public boolean isStaticScan() {
		return m_staticScan;
	}

	public boolean isOffHours() {
		return m_offHours;
	}

	public void setOffHours(boolean offHours) {
		m_offHours = offHours;
	}

	public boolean isScanning() {
		return m_scanning;
	}

	public void setScanning(boolean scanning) {
		m_scanning = scanning;
	}

	/** a scan over many contracts at once, run for another feature */
	public boolean isBulk() {
		return m_bulk;
	}

	public void setBulk(boolean bulk) {
		m_bulk = bulk;
	}

	/** milliseconds a scan may run before it is given up, 0 for no limit */
	public int getTimeout() {
		return m_timeout;
	}

	public void setTimeout(int timeout) {
		m_timeout = timeout;
	}

	public boolean isRunInBackground() {
		return m_runInBackground;
	}

	public void setRunInBackground(boolean runInBackground) {
		m_runInBackground = runInBackground;
	}

	/**
	 * The instrument changed under the scan: the locations it was last sent with belong to the old
	 * instrument and are dropped.
	 */
	public void notifyInstrumentChanged() {
		// The typed location text and the location contract id are left as they are.
		m_locations = null;
		m_locationName = null;
	}

	/** the bonds the scan looks at; null when it is no bond scan */
	public feature.ctt.BondTypeManager.BondType getBondType() {
		// isBondScan, isBond and isOptionHidden all rest on this value.
		return feature.ctt.BondTypeManager.typeOf(m_instrument);
	}

	public boolean isBondScan() {
		return getBondType() != null;
	}

	public String getScanTypeName() {
		return m_scanType != null ? m_scanType.getName() : null;
	}

	@Override
	public Object clone() {
		try {
			// super.clone copies every field shallowly, transient ones included. Only the filter
			// gets its own copy, so the instrument, scan type and setting values stay shared with
			// the original.
			ScannerContent copy = (ScannerContent) super.clone();
			copy.m_filter = m_filter.copy2();
			return copy;
		} catch (CloneNotSupportedException e) {
			// Cannot happen while the class implements Cloneable.
			throw new IllegalStateException(e);
		}
	}

	/** the rows a request asks for: the row limit its results are cut to */
	public void setRequestedRows(int rows) {
		// This overwrites the user's row limit; -1 means none again.
		m_rowLimit = rows;
	}

	/** the exchange whose statistics an API request names; none unless set */
	private String m_statsExchange;

	public String getStatsExchange() {
		return m_statsExchange;
	}

	// --- what the scanner tab reads and sets
	private boolean m_optionsExcluded;

	/** whether the scan looks at bonds */
	public boolean isBond() {
		return isBondScan();
	}

	/** the option box is hidden where options are no choice: bond scans */
	public boolean isOptionHidden() {
		return isBond();
	}

	public AdvancedFilter getFilter() {
		return m_filter;
	}

	/** the filters of the scan as the summary compares them */
	public AdvancedFilter getFilterSettings() {
		return m_filter;
	}

	/** whether the scan's locations are picked one by one */
	public boolean hasLocationFilter() {
		return jutils.Log.isNotEmpty(m_locations);
	}

	public boolean isOptionsExcluded() {
		return m_optionsExcluded;
	}

	public void setOptionsExcluded(boolean optionsExcluded) {
		m_optionsExcluded = optionsExcluded;
	}

	/** a scan of the penny option scan type */
	public boolean isPennyOption() {
		// equals is called on the constant, so a null scan type gives false.
		return ScanType.PENNY.equals(m_scanType);
	}

	/** the location shown: its name, else the instrument's default one */
	public String getLocation() {
		// Null only when neither a name nor an instrument is set.
		return m_locationName != null ? m_locationName : getDefaultLocationName();
	}

	/** the code of the location: the typed location, else the instrument's location */
	public String getLocationCode() {
		// Typed text takes precedence over the instrument's location key whenever isNotEmpty holds
		// for it.
		if (jutils.Log.isNotEmpty(m_locationText)) {
			return m_locationText;
		}
		return m_instrument != null ? m_instrument.getLocationKey() : null;
	}

	/** whether the scan type is the one the parameters mark default */
	public boolean isDefaultScanType() {
		// A null scan type counts as not the default.
		return m_scanType != null && m_scanType.isDefault();
	}

	/** instruments without locations show none */
	public boolean isLocationHidden() {
		// Without an instrument the locations are not hidden.
		return m_instrument != null && m_instrument.hasNoLocation();
	}
}
