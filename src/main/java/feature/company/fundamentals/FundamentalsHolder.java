/*
 * Holds, for one company key, the raw XML of five report kinds and the objects parsed from it.
 * handleEvent lets the event's type store the new XML, then reparses and notifies listeners.
 * Parsed objects exist only while at least one listener is attached: adding a listener triggers
 * parsing of the stored XML, and removing the last one drops the parsed objects but keeps the
 * text. Keys of zero or below and Integer.MAX_VALUE never accept listeners, so such holders never
 * parse.
 */
package feature.company.fundamentals;

import feature.company.events.data.CompanyEvents;
import feature.company.fundamentals.data.Fundamentals;
import feature.company.fundamentals.data.consensus.Consensus;
import feature.company.fundamentals.data.ratios.Ratios;
import feature.company.fundamentals.data.snapshot.Snapshot;
import feature.company.fundamentals.types.FundamentalsType;

import solleza.xml.FundamentalsEvent;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import jclient.ClientContext;

import jutils.Log;
import jutils.thread.CacheEntry;

public class FundamentalsHolder implements CacheEntry {
	/**
	 * With key -1 this holder is inactive, so addListener and removeListener ignore it;
	 * FundamentalsService caches it for empty or failed responses and never feeds it events.
	 */
	public static final FundamentalsHolder EMPTY = new FundamentalsHolder(-1);

	private final int key;
	private Fundamentals fundamentals;
	private Consensus consensus;
	private Snapshot snapshot;
	private Ratios ratios;
	private CompanyEvents events;
	private String fundamentalsXml;
	private String consensusXml;
	private String snapshotXml;
	private String eventsXml;
	private String ratiosXml;
	/**
	 * Guarded by synchronizing on the set itself; as a set, adding the same listener twice keeps
	 * one copy.
	 */
	private final Set listeners = new HashSet();
	private long lastUpdate;
	/**
	 * Boxed once in the constructor so getSortKey returns the same Integer each time.
	 */
	private final Integer boxedKey;

	public int getKey() {
		return key;
	}

	public long getLastUpdate() {
		// While any listener is attached this reports the current time. Otherwise it reports the
		// last touch, made by construction, valueFor, textFor or reparse.
		return hasListeners() ? System.currentTimeMillis() : lastUpdate;
	}

	public Comparable getSortKey() {
		return boxedKey;
	}

	public void reset() {
	}

	public String getSnapshotXml() {
		return snapshotXml;
	}

	public String getRatiosXml() {
		return ratiosXml;
	}

	public String getConsensusXml() {
		return consensusXml;
	}

	public String getFundamentalsXml() {
		return fundamentalsXml;
	}

	public String getEventsXml() {
		return eventsXml;
	}

	public void setSnapshotXml(final String snapshotXml) {
		this.snapshotXml = snapshotXml;
	}

	public void setRatiosXml(final String ratiosXml) {
		this.ratiosXml = ratiosXml;
	}

	public void setConsensusXml(final String consensusXml) {
		this.consensusXml = consensusXml;
	}

	public void setFundamentalsXml(final String fundamentalsXml) {
		this.fundamentalsXml = fundamentalsXml;
	}

	public void setEventsXml(final String eventsXml) {
		this.eventsXml = eventsXml;
	}

	public Snapshot getSnapshot() {
		return snapshot;
	}

	public Ratios getRatios() {
		return ratios;
	}

	public Consensus getConsensus() {
		return consensus;
	}

	public Fundamentals getFundamentals() {
		return fundamentals;
	}

	public CompanyEvents getEvents() {
		return events;
	}

	public void setFundamentals(Fundamentals fundamentals) {
		this.fundamentals = fundamentals;
	}

	public void setConsensus(Consensus consensus) {
		this.consensus = consensus;
	}

	public void setSnapshot(Snapshot snapshot) {
		this.snapshot = snapshot;
	}

	public FundamentalsHolder(int key) {
		this.key = key;
		boxedKey = new Integer(this.key);
		touch();
	}

	public Object valueFor(FundamentalsType type) {
		touch();
		// The type decides which stored field to read; a null type yields null but still counts as
		// an access.
		return type != null ? type.valueIn(this) : null;
	}

	public String textFor(FundamentalsType type) {
		touch();
		return (type != null) ? type.textIn(this) : null;
	}

	private void touch() {
		lastUpdate = System.currentTimeMillis();
	}

	/**
	 * The XML is stored before reparse so that reparse sees the new text; the listeners are told
	 * after it.
	 */
	public void handleEvent(FundamentalsEvent value) {
		value.getType().storeXml(this, value.getDataText());
		// The raw text is traced only in client debug mode.
		if (ClientContext.getInstance().isDebugMode()) {
			Log.trace(value.getDataText());
		}
		reparse();
		Object[] toTell;
		// The listeners are copied under the lock and called outside it, so a listener may add or
		// remove listeners from inside onFundamentalsChanged without the lock being held.
		synchronized (listeners) {
			toTell = listeners.toArray();
		}
		for (int i = 0; i < toTell.length; i++) {
			((FundamentalsListener) toTell[i]).onFundamentalsChanged(this);
		}
	}

	/**
	 * A report is parsed only when its object is still null and its XML is non-empty. For example,
	 * once fundamentals has been parsed it is left as is, while a consensus whose XML just arrived
	 * gets parsed.
	 */
	private void reparse() {
		boolean condition;
		try {
			touch();
			condition = hasListeners();
			if (condition) {
				condition = getFundamentals() == null;
				if (condition && Log.isNotEmpty(getFundamentalsXml())) {
					fundamentals = Fundamentals.parse(new StringReader(getFundamentalsXml()));
				}
				condition = getConsensus() == null;
				if (condition && Log.isNotEmpty(getConsensusXml())) {
					consensus = Consensus.parse(new StringReader(getConsensusXml()));
				}
				condition = getSnapshot() == null;
				if (condition && Log.isNotEmpty(getSnapshotXml())) {
					snapshot = Snapshot.parse(new StringReader(getSnapshotXml()));
				}
				condition = getRatios() == null;
				if (condition && Log.isNotEmpty(getRatiosXml())) {
					ratios = Ratios.parse(new StringReader(getRatiosXml()));
				}
				condition = getEvents() == null;
				if (condition && Log.isNotEmpty(getEventsXml())) {
					events = CompanyEvents.parse(new StringReader(getEventsXml()));
				}
			} else {
				fundamentals = null;
				consensus = null;
				snapshot = null;
				ratios = null;
				events = null;
			}
		} catch (Exception ex) {
			Log.logException(ex);
		}
	}

	private boolean isActive() {
		// Examples: the EMPTY key -1, key 0 and Integer.MAX_VALUE are all inactive; key 42 is
		// active.
		return key > 0 && key != Integer.MAX_VALUE;
	}

	private boolean hasListeners() {
		boolean hasAny = false;
		synchronized (listeners) {
			hasAny = listeners.size() > 0;
		}
		return hasAny;
	}

	public void addListener(FundamentalsListener value) {
		// Inactive holders and null listeners are ignored without any change.
		if (isActive() && value != null) {
			int size = 0;
			synchronized (listeners) {
				// The size is read before the add, inside the same lock, so only the call that
				// takes the set from empty sees 0.
				size = listeners.size();
				listeners.add(value);
			}
			if (size == 0) {
				onFirstListener();
			}
			// Reparsing after the add makes the first listener cause parsing of any XML already
			// stored.
			reparse();
		}
	}

	public void removeListener(FundamentalsListener value) {
		int prevSize = 0;
		int newSize = 0;
		if (isActive() && value != null) {
			synchronized (listeners) {
				prevSize = listeners.size();
				listeners.remove(value);
				newSize = listeners.size();
			}
			// Only a removal that actually empties the set counts; removing an absent listener
			// from an empty set leaves both sizes at 0.
			if (newSize == 0 && newSize != prevSize) {
				onNoListeners();
			}
			// With no listeners left, this reparse clears every parsed object.
			reparse();
		}
	}

	private void onFirstListener() {
		if (hasListeners()) {
		}
	}

	private void onNoListeners() {
		if (!hasListeners()) {
		}
	}

}
