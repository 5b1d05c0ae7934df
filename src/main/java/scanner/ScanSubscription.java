/*
 * Models one HMDS scanner subscription: the instrument, locations, filter, settings, row limit and
 * scan code sent with a scan, plus transient client-side state (exchanges, high-synthetic and
 * permissioned flags, view options). fromContent builds one from scanner content and a location
 * tree, choosing row limits and location lists by scanner type; fromInstrument builds a snapshot
 * one straight from an instrument. Both read the restricted-locations feature flag from the global
 * ClientContext and throw ScanException when no locations match. clone and copy give the result
 * its own filter and setting list through copy/clone rather than sharing the references.
 */
package scanner;

import feature.rss.newswire.BulkRelatedContractsHandler$BulkScannerContent;

import java.util.List;
import java.util.Objects;

import jclient.ClientContext;

import rallero.HmdsRequestType;
import rallero.IHmdsRoutingInfo;
import rallero.RoutingDetails;

import belvalio.ScannerContent;

import jutils.Log;

import jfix.Contract2;

import jconnection.service.RoutingKind;

import trader.common.ScanException;

import trader.common.tag.DefaultLocationTag;

public class ScanSubscription implements IHmdsRoutingInfo, rallero.MarketDataRequest, Cloneable {
	/**
	 * Sentinel for an absent row limit or location contract id from the content; also what
	 * getUnsetValue reports.
	 */
	public final static int NOT_SET = -1;
	public final static int UNSET_VALUE = -1;
	private static final String YES_FLAG = "yes";

	private static final String NO_FLAG = "no";

	/**
	 * Row limit used when the scan type's max rows is Integer.MAX_VALUE, meaning the scan type
	 * sets no limit.
	 */
	public final static int DEFAULT_MAX_ITEMS = 50;	
	/**
	 * Snapshot-only limit, used instead of the default when the content allows large results.
	 */
	public final static int LARGE_MAX_ITEMS = 250;
	/**
	 * m_snapshot equal to "1" marks a snapshot; null or any other value means streaming.
	 */
	private static final String SNAPSHOT_TRUE = "1";
	private static final String SUSPEND_YES = "yes";
	private static final String SUSPEND_NO = "no";

	private String m_id;
	private String m_snapshot;
	private String m_instrument;
	
	private String m_locations;

	private String m_scanCode;

	/** "API" for subscriptions made from API scans, otherwise null */
	private String m_source;
	
	private String m_secType;
	private int m_maxItems = DEFAULT_MAX_ITEMS;
	private Filter m_filter;
	
	private String m_delayedLocations;
	
	/**
	 * Null until setSuspend is called, which lets hasSuspendState tell "never set" apart from
	 * "no".
	 */
	private String m_suspend;
	
	private SettingValueList m_settingList;
	/**
	 * Filled only for similar-products scans whose content carries a location contract id other
	 * than NOT_SET.
	 */
	private Integer m_locationContractID;
	
	/**
	 * Sent only for similar-products scans when restricted locations are disabled, taken from the
	 * user settings.
	 */
	private String m_inclAllDelayed;
	/**
	 * Set to "yes" only when the restricted-locations feature is on; otherwise left null.
	 */
	private String m_inclRestrictedLocations;

	/** Reference contracts of bulk related scans */
	private String m_refContracts;
	
	//Set but not sent.
	private transient String exchanges;
	private transient boolean highSynthetic;
	private transient boolean permissioned;
	
	public String getExchanges() {
		return exchanges;
	}

	public boolean isHighSynthetic() {
		return highSynthetic;
	}

	public boolean isPermissioned() {
		return permissioned;
	}

	public String getScanCode() {
		return m_scanCode;
	}
	
	public String getInstrument() {
		return m_instrument;
	}
	
	public boolean isSnapshot() {
		return SNAPSHOT_TRUE.equals(m_snapshot);
	}

	public boolean isSuspended() {
		return SUSPEND_YES.equals(m_suspend);
	}
	
	
	public Filter getFilter() {
		return m_filter;
	}
	
	
	public void setId(String id) {
		m_id = id;		
	}

		
	public void setMaxItems(int maxItems) {
		m_maxItems = maxItems;
	}

	
	public void setSuspend(boolean suspend) {
		m_suspend = suspend ? YES_FLAG : NO_FLAG;
	}

	
	public void setExchanges(String exchanges) {
		this.exchanges = exchanges;
	}


	private static ClientContext getGlobalConfig() {
		return ClientContext.getInstance();
	}

	public String getId() {
		return m_id;
	}
	
	public RoutingKind getConnectionType() {
		return RoutingKind.HMDS;
	}

	/** Wildcard routing key */
	@Override 
	public String getWildcardKey() {
		return "*";
	}
	

	public Contract2 toContract() {
		return ScanSubscription.resolveContract(m_instrument, m_secType);
	}

	@Override 
	public int getUnsetValue() {
		return NOT_SET;
	}


	public HmdsRequestType getRequestType() {
		return HmdsRequestType.SCANNER_SUBSCRIPTION;
	}
	

	@Override 
	public RoutingDetails getRouteInfo() {
		return null;
	}
	

	@Override
	public List getExchangeList() {
		// The comma-free exchanges string is turned into a list by Log.toList; a null exchanges
		// value is passed straight through to it.
		return Log.toList(this.exchanges);
	}
	
	/** Looks up the instrument code, falling back to the security type */
	private static Contract2 resolveContract(final String instrumentCode, String secType) {
		Contract2 result;

		if ("EFP".equals(instrumentCode)) {
			result = Contract2.NONE;
		}

		// These instrument codes have no contract; for other codes, an unknown code (NONE) falls
		// back to looking up the security type when that is non-empty.
		if ("CSCRN".equals(instrumentCode) || 
			ScanType.SPECIAL_INSTRUMENT.equals(instrumentCode)) {
			result = Contract2.NONE;
		} else {
			result = Contract2.fromCode(instrumentCode, false);
			
			if (result == Contract2.NONE) {
				if (Log.isNotEmpty(secType)) {
					result = Contract2.fromCode(secType, false);	
				}				
			}
		}

		return result;
	}
	

	@Override
	public Object clone() {
		try {
			// super.clone copies every field, transient ones included; only the filter and setting
			// list are then replaced so the clone can change them without touching this object.
			ScanSubscription result = (ScanSubscription) super.clone();

			if (m_filter != null) {
				result.m_filter = m_filter.copy();
			}
			
			if (m_settingList != null) {
				result.m_settingList = (SettingValueList) m_settingList.clone();
			}
			return result;
		} catch (CloneNotSupportedException e) {
			Log.logError(e);
			//This should never happen since we are Cloneable
			e.printStackTrace();
			
			// Callers get null rather than an exception if cloning fails.
			return null;
		}
	}

	
	/** If something goes wrong here, a ScanException is thrown */
	public static ScanSubscription fromContent(ScanParameterResponse response, ScannerContent content, 
		LocationTree locationTree) 
	throws ScanException {
		ScanSubscription result = new ScanSubscription();
		// Only API-originated content marks the source; everything else leaves it null.
		result.m_source = content.isApi() ? "API" : null;
		result.m_instrument = content.getInstrument().getCode(locationTree);
		result.m_secType = content.getInstrument().getSecType();

		if (content.isSnapshot()) {
			result.m_snapshot = "1";
		} else {
			result.setMaxItems(content.getMaxItems());
		}		
		
		// Snapshot case: the scan type's snapshot max rows, or 250/50 when it is
		// Integer.MAX_VALUE, then capped by the content's row limit. Example: no snapshot limit,
		// large results allowed gives 250; row limit 100 lowers it to 100, row limit 300 leaves
		// 250, row limit -1 leaves 250.
		if (Log.areEqual(result.m_snapshot, "1")) {
			result.m_maxItems = content.getScanType().getSnapshotMaxRows() != Integer.MAX_VALUE 
				? content.getScanType().getSnapshotMaxRows() 
				: content.allowsLargeResults() ? LARGE_MAX_ITEMS : DEFAULT_MAX_ITEMS;
				
			result.m_maxItems =  content.getRowLimit() == NOT_SET ? result.m_maxItems: content.getRowLimit() < result.m_maxItems 
				? content.getRowLimit()
				: result.m_maxItems ; 
		} else {
			// Streaming case: the scan type's max rows or 50, then capped the same way. Example:
			// max rows 500 with row limit 20 gives 20.
			result.m_maxItems = content.getScanType().getMaxRows() != Integer.MAX_VALUE 
				? content.getScanType().getMaxRows() 
				: DEFAULT_MAX_ITEMS;			

			result.m_maxItems =  content.getRowLimit() == NOT_SET ? result.m_maxItems: content.getRowLimit() < result.m_maxItems 
				? content.getRowLimit()
				: result.m_maxItems ; 
		}
		
		// The restricted-locations flag decides which delivery criteria are queried below and
		// whether the include-restricted flag is sent.
		boolean result2 = ScanSubscription.getGlobalConfig().getFeatures().isRestrictedLocationsEnabled();
		
		if (content.isApi()) {
			// API scans take every location for the key and skip the empty check that market scans
			// make.
			result.m_locations = locationTree.getLocations(content.getInstrument().getLocationKey(), DeliveryCriteria.ANY);
			
		} else if (content.getScannerType() == ScannerType.MARKET_SCANNER) {
			// With restricted locations one list of any delivery is used; without, only realtime
			// locations go here and delayed ones are fetched separately.
			String active = result2
				? locationTree.getLocations(content.getInstrument().getLocationKey(), DeliveryCriteria.ANY)
				: locationTree.getLocations(content.getInstrument().getLocationKey(), DeliveryCriteria.REALTIME);

			if (result2) {
				// A custom instrument may have no locations; any other instrument with none aborts
				// the scan.
				if (!Instrument.CUSTOM.equals(content.getInstrument())
					&& Log.isEmpty(active)) {
					throw new ScanException("No matching locations defined");
				}
				
				result.m_locations = active;
				// The content is given the same list so the view shows the locations actually
				// requested.
				content.setLocations(active);
			} else {
				String delayed = locationTree.getLocations(content.getInstrument().getLocationKey(), DeliveryCriteria.NON_REALTIME_PERMISSIONED);

				// Without restricted locations the scan fails only when both the realtime and the
				// delayed lists are empty.
				if (!Instrument.CUSTOM.equals(content.getInstrument())
					&& Log.isEmpty(active)
					&& Log.isEmpty(delayed)) {
					throw new ScanException("No matching locations defined");
				}
				
				result.m_locations = active;
				result.m_delayedLocations = delayed;

				// Combined list for display: a null or empty active list yields just the delayed
				// list; an empty delayed list yields just the active list; otherwise both are
				// joined with a comma.
				String comb = active == null 
					? delayed
					: active.length() > 0 
						? (Log.isNotEmpty(delayed) ? active + "," + delayed : active)
						: delayed;

				content.setLocations(comb);
			}
			
			// The display name comes from the content's default for a custom instrument, otherwise
			// from resolveLocation with the scan type's location scope.
			if (content.getInstrument().equals(Instrument.CUSTOM)) {
				content.setLocationName(content.getDefaultLocationName());
			} else {
				content.setLocationName(ScanSubscription.resolveLocation(locationTree,content.getInstrument(), content.getScanType()));
			}
			
		} else if (content.getScannerType() == ScannerType.SIMILAR_PRODUCTS) {
			// Nothing is added for similar-products scans whose location contract id is NOT_SET.
			if (content.getLocationContractId() != NOT_SET) {
				result.m_locationContractID = content.getLocationContractId();
				if (!result2) {
					result.m_inclAllDelayed = getGlobalConfig().getUserSettings().isIncludeAllDelayed() ? YES_FLAG : NO_FLAG; 
				}
			}
		} else if (content.getScannerType() == ScannerType.BULK_RELATED) {
			// Assumes content of this scanner type is always the bulk scanner subclass; any other
			// class here throws ClassCastException.
			result.m_refContracts = ((BulkRelatedContractsHandler$BulkScannerContent) content).getIdList();
		}

		if (result2) {
			result.m_inclRestrictedLocations = YES_FLAG;
		}
		
		//handle multiple locations
		boolean hasGroup = content.getInstrument().isGlobal()
			&& (Log.nullToEmpty(result.m_locations).contains(";")
				|| Log.nullToEmpty(result.m_delayedLocations).contains(";"));

		if (hasGroup) {
			result.exchanges = content.getInstrument().getExchanges();
		} else {
			result.exchanges = locationTree.getExchanges(
				content.getInstrument().getLocationSet(locationTree), 
				content.isApi());
		}

		Filter filter = content.getAdvancedFilter().createFilter(response, content);
		
		// An empty filter is dropped, so a null m_filter means no filter is sent.
		if (!filter.isEmpty()) {
			result.m_filter = filter;
		}
		
		// Setting values are attached only when the scan type defines settings.
		if (!content.getScanType().getSettings().isEmpty()) {
			result.m_settingList = content.getSettingValues();
		}
		
		// High-synthetic content replaces the scan type's code with a fixed scan code.
		if (content.isHighSynthetic()) {
			result.highSynthetic = true;
			result.m_scanCode = "HIGH_SYNTH_BID_REV_NAT_YIELD";
		} else {
			result.highSynthetic = false;	
			result.m_scanCode = content.getScanType().getCode();
		}
		
		return result;
	}
	

	public static ScanSubscription fromInstrument(Instrument inst, String scanCode, Filter filter, 
		LocationTree locationTree, boolean permissioned, boolean highSythetic, boolean bid)
	throws ScanException {
		ScanSubscription result = new ScanSubscription();

		result.m_source = null;
		// Always a snapshot; m_maxItems is never set here, so it stays at DEFAULT_MAX_ITEMS.
		result.m_snapshot = "1";
		
		result.m_instrument = inst.getCode(locationTree);
		if (Log.isEmpty(result.m_instrument)) {
			throw new ScanException("No matching instruments defined");
		}
		result.m_secType = inst.getSecType();

		// With restricted locations, a bid scan uses delayed permissioned locations and any other
		// scan uses all locations, each stored as m_locations and required to be non-empty.
		if (ScanSubscription.getGlobalConfig().getFeatures().isRestrictedLocationsEnabled()) {
			if (bid) {
				String bidendum = locationTree.getLocations(inst.getLocationKey(), DeliveryCriteria.NON_REALTIME_PERMISSIONED);
				if (Log.isEmpty(bidendum)) {
					throw new ScanException("No matching locations defined");
				}
				result.m_locations = bidendum;
			} else {
				String locations = locationTree.getLocations(inst.getLocationKey(), DeliveryCriteria.ANY);
				if (Log.isEmpty(locations)) {
					throw new ScanException("No matching locations defined");
				}
				result.m_locations = locations;
			}
			result.m_inclRestrictedLocations = YES_FLAG;
		} else if (bid) {
			String delayed = locationTree.getLocations(inst.getLocationKey(), DeliveryCriteria.NON_REALTIME_PERMISSIONED);
			if (Log.isEmpty(delayed)) {
				throw new ScanException("No matching locations defined");
			}
			result.m_locations = null;
			result.m_delayedLocations = delayed;
		} else {			
			String active = locationTree.getLocations(inst.getLocationKey(), DeliveryCriteria.REALTIME);
			String delayed = locationTree.getLocations(inst.getLocationKey(), DeliveryCriteria.NON_REALTIME_PERMISSIONED);
			
			// Fails only when neither realtime nor delayed locations exist for the instrument.
			if (Log.isEmpty(active) && Log.isEmpty(delayed)) {
				throw new ScanException("No matching locations defined");
			}
			
			result.m_locations = active;
			result.m_delayedLocations = delayed;
		}

		// Exchanges are always derived from the tree with the API flag false, and an empty result
		// aborts the build.
		result.exchanges = locationTree.getExchanges(inst.getLocationSet(locationTree), false);
		if (Log.isEmpty(result.exchanges)) {
			throw new ScanException("No matching exchanges defined");
		}
		// The filter is stored as passed, without the copy or empty check made in fromContent.
		result.m_filter = filter;

		if (highSythetic) {
			result.highSynthetic = true;
			result.m_scanCode = "HIGH_SYNTH_BID_REV_NAT_YIELD";
		} else {
			result.highSynthetic = false;	
			result.m_scanCode = scanCode;
		}

		// permissioned is only ever set by this factory.
		result.permissioned = permissioned;
		
		return result;
	}

	public static String resolveLocation(final LocationTree locationTree, 
		final Instrument instrument, final ScanType scanType) {
		
		// The scan type's location scope is applied to the given tree before any name lookup.
		if (scanType != null) {
			locationTree.restrictTo(scanType.getLocationScope());
		}
		
		String result;
		
		// A global instrument with an empty subtree is named "Global"; otherwise the name comes
		// from its location key.
		if (instrument.isGlobal()) {
			LocationTree nlt = locationTree.subTree(instrument, false);

			boolean isEmpty = nlt.isEmpty();
			
			if (isEmpty) {
				result = "Global";
			} else {
				result = locationTree.getLocationName(instrument.getLocationKey()); 				
			}
		} else {
			result = locationTree.getLocationName(instrument.getLocationKey());
		}

		// An empty name falls back to the default location tag text.
		if (Log.isEmpty(result)) {
			result = DefaultLocationTag.DEFAULT.text();
		}
		
		return result;
	}

	@Override
	public boolean equals(Object o) {
		boolean result;
		
		if (o == this) {
			result = true;
		} else if (o instanceof ScanSubscription) {
			ScanSubscription other = (ScanSubscription) o;

			// The location contract id, include flags, ref contracts, suspend state, permissioned
			// flag and options do not take part in equality.
			result = Log.areEqual(this.m_id, other.m_id)
				&& Log.areEqual(this.m_instrument, other.m_instrument)
				&& Log.areEqual(this.m_secType, other.m_secType)
				&& Log.areEqual(this.m_locations, other.m_locations)
				&& Log.areEqual(this.m_delayedLocations, other.m_delayedLocations)
				&& Log.areEqual(this.m_scanCode, other.m_scanCode)
				&& Log.areEqual(this.m_filter, other.m_filter)
				&& Log.areEqual(this.exchanges, other.exchanges)
				&& Log.areEqual(this.m_source, other.m_source)
				&& Log.areEqual(this.m_settingList, other.m_settingList)
				&& Log.areEqual(Integer.valueOf(this.m_maxItems), Integer.valueOf(other.m_maxItems))
				&& this.highSynthetic == other.highSynthetic
				&& Log.areEqual(this.m_snapshot, other.m_snapshot);						
		} else {
			result = false;
		}	
		
		return result;
	}

	@Override
	public int hashCode() {
		// Uses only fields that equals also compares, so equal subscriptions get equal hash codes.
		return Objects.hash(m_id, m_instrument, m_scanCode, Integer.valueOf(m_maxItems));
	}
	

	public IHmdsRoutingInfo copy() {
		// Copies only id, instrument, locations, scan code, source, security type, filter,
		// settings, highSynthetic, delayed locations, snapshot, max items and exchanges; the
		// other fields take their defaults.
		ScanSubscription copy = new ScanSubscription();
		copy.m_id = this.m_id;
		copy.m_snapshot = this.m_snapshot;
		copy.m_maxItems = this.m_maxItems;
		copy.exchanges = this.exchanges;
		copy.m_instrument = this.m_instrument;
		copy.m_locations = this.m_locations;
		
		copy.m_scanCode = this.m_scanCode;
		copy.m_source = this.m_source;
		copy.m_secType = this.m_secType;
		
		// Unlike clone, which starts from a field-for-field copy, this starts from a fresh object,
		// so only the fields assigned here carry over.
		copy.m_filter = this.m_filter != null ? this.m_filter.copy() : null;
		copy.m_settingList = this.m_settingList != null ? (SettingValueList) this.m_settingList.clone() : null;
		copy.highSynthetic = this.highSynthetic;
		
		copy.m_delayedLocations = this.m_delayedLocations;

		return copy;
	}
	

	@Override
	public String toString() {
		// Returns null when no id has been set.
		return getId();
	}

	/** the id the results come back under: the subscription's id */
	public String getRequestId() {
		return m_id;
	}

	/** the options of the view the scan runs for; kept on the client */
	private transient ScanOptions options;

	public ScanOptions getOptions() {
		return options;
	}

	public void setOptions(ScanOptions options) {
		this.options = options;
	}

	/** a live subscription that is not paused */
	public boolean isActive() {
		// A subscription whose suspend state was never set also counts as active.
		return !isSuspended();
	}

	/** whether the subscription says itself whether it is paused */
	public boolean hasSuspendState() {
		return m_suspend != null;
	}
}
