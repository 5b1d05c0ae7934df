package scanner;

import jxmlable.DontObfuscate;

/**
 * The scan parameters the server sends as XML, read by field name: here the named column sets
 * that the columns of a scan refer to.
 */
public class ScanParameterResponse implements DontObfuscate, ScanParameters {

	/**
	 * named column sets
	 */
	private ColumnSets m_columnSets;

	public ColumnSets getColumnSets() {
		return m_columnSets;
	}

	/** no parameters asked for yet */
	public static final ScanParameterResponse NONE = new ScanParameterResponse();
	/** the parameters when the server sent none */
	public static final ScanParameterResponse EMPTY = new ScanParameterResponse();

	/**
	 * Any of these may be null when the XML lacks it, so check before use, as isAvailable does.
	 */
	private ScanTypeList m_scanTypeList;
	private InstrumentList m_instrumentList;
	private LocationTree m_locationTree;
	private SettingList m_settingList;

	public SettingList getSettings() {
		return m_settingList;
	}

	public ScanTypeList getScanTypes() {
		return m_scanTypeList;
	}

	public InstrumentList getInstruments() {
		return m_instrumentList;
	}

	public LocationTree getLocationTree() {
		return m_locationTree;
	}

	/** true when no parameters can be used: none yet, or none given */
	public static boolean isUnavailable(ScanParameterResponse response) {
		// NONE and EMPTY are compared by identity. Another response with no content does not count
		// here.
		return response == null || response == NONE || response == EMPTY;
	}

	/** true when the server sent no parameters */
	public static boolean isEmpty(ScanParameterResponse response) {
		// NONE is not empty: it means the parameters have not been asked for yet, not that the
		// server sent none.
		return response == null || response == EMPTY;
	}

	private scanner.filter.FilterList m_filterList;
	private InstrumentGroupList m_instrumentGroupList;
	/** "true" when the server's default scanner layout changed and the user should be offered it */
	private String m_layoutUpgrade;

	/** true when the server offers scans: some scan type and some instrument */
	public boolean isAvailable() {
		// Both lists must be present and non-empty. Locations and filters are not required.
		return m_scanTypeList != null && !m_scanTypeList.isEmpty()
			&& m_instrumentList != null && !m_instrumentList.isEmpty();
	}

	public scanner.filter.FilterList getFilters() {
		return m_filterList;
	}

	public InstrumentGroupList getInstrumentGroups() {
		return m_instrumentGroupList;
	}

	public boolean isLayoutUpgradeRequired() {
		// Only "true", in any case, counts; a missing value means no upgrade.
		return "true".equalsIgnoreCase(m_layoutUpgrade);
	}

	/**
	 * The filters offered for a scan of the instrument in the given view; the filters name no
	 * instruments, so a scan is offered them all.
	 */
	public scanner.filter.FilterList getFilters(Instrument instrument, boolean permittedOnly, scanner.filter.ui.IFilterUI.FilterView view, boolean withDependents) {
		// This always returns a new list, empty when no filters came.
		scanner.filter.FilterList result = new scanner.filter.FilterList();
		if (m_filterList != null) {
			for (scanner.filter.AbstractFilter filter : m_filterList) {
				// A filter is dropped only when permittedOnly is set and its access level is
				// DENIED.
				if (!permittedOnly || filter.getPermission().getAccessLevel() != scanner.permission.ScannerAccessLevel.DENIED) {
					result.add(filter);
				}
			}
		}
		return result;
	}

	/** the filters offered for a scan of the instrument with the advanced filter: all of them, as filters name no instruments */
	public scanner.filter.FilterList getFilters(Instrument instrument, AdvancedFilter filter) {
		return getFilters(instrument, false, scanner.filter.ui.IFilterUI.FilterView.SEARCH, false);
	}
}
