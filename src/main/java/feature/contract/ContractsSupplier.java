package feature.contract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.ObservedClientType;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;
import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jutils.Log;

/**
 * Gathers the contracts of a view from its sources: contract ids added for a source, and the
 * sources read when the view updates (the monitor page's rows, the portfolio). Its listeners hear
 * the whole set each time it is updated.
 */
public abstract class ContractsSupplier {
	/**
	 * Ids added per source, kept until reset or release; an EnumMap walks them in the enum's
	 * declaration order, which is the order they are gathered in.
	 */
	private final Map<ObservedClientType, ArConidExchangePair> added = new EnumMap<>(ObservedClientType.class);
	private final Set<ObservedClientType> sources = EnumSet.noneOf(ObservedClientType.class);
	/**
	 * Copy-on-write, so fire walks the listeners without the lock while others add or remove
	 * themselves.
	 */
	private final List<ContractsListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Insertion order is kept; an instrument equal to one already held is not added twice.
	 */
	private final Set contracts = new LinkedHashSet();
	/**
	 * Set when the added ids or the sources change; cleared when the contracts are rebuilt or
	 * given.
	 */
	private boolean dirty;

	/** Whether the view takes the contracts of the source. */
	protected abstract boolean isInterested(ObservedClientType clientType);

	/** Whether the source's contract ids are made into instruments. */
	protected abstract boolean doEnrichment(ObservedClientType clientType);

	protected void debugLog(String... messages) {
		Log.debug(String.join(" ", messages));
	}

	public void addFilterListener(ContractsListener listener) {
		listeners.add(listener);
	}

	public void removeFilterListener(ContractsListener listener) {
		listeners.remove(listener);
	}

	/** The contracts last given to the listeners. */
	public synchronized Set getContracts() {
		// A copy: callers and listeners cannot change the held set, and the lock keeps it from
		// being read mid-update.
		return new LinkedHashSet(contracts);
	}

	/** Gives the contracts as they are, without reading the sources. */
	public void setContracts(Set given) {
		synchronized (this) {
			contracts.clear();
			contracts.addAll(given);
			dirty = false;
		}
		// Listeners are called outside the lock.
		fire();
	}

	/** Forgets the contract ids added and the sources. */
	protected synchronized void reset() {
		added.clear();
		sources.clear();
		// Nothing is rebuilt or fired here: the contracts stay the last given until the next
		// update, and dirty marks them as stale.
		dirty = true;
	}

	/** Adds the contract ids of the source and updates the contracts. */
	protected void addContracts(ArConidExchangePair pairs, ObservedClientType clientType) {
		synchronized (this) {
			ArConidExchangePair list = added.get(clientType);
			if (list == null) {
				added.put(clientType, list = new ArConidExchangePair());
			}
			for (Iterator i = pairs.iterator(); i.hasNext();) {
				Object pair = i.next();
				// A pair the list already holds is not added again.
				if (!list.contains(pair)) {
					list.add((ConidExchangePair) pair);
				}
			}
			dirty = true;
		}
		// Rebuilds the contracts of every source, not only this one's.
		update(clientType);
	}

	/** Reads the source's contracts at each update from now on. */
	protected synchronized void addSource(ObservedClientType clientType) {
		// add is false for a source already read, so dirty is set only on a change.
		if (sources.add(clientType)) {
			dirty = true;
		}
	}

	protected synchronized boolean isDirty() {
		return dirty;
	}

	protected synchronized void clearSources() {
		if (!sources.isEmpty()) {
			sources.clear();
			dirty = true;
		}
	}

	/**
	 * Gathers the contracts of every source the view is interested in and gives them to the
	 * listeners; the type names the source that changed (ALL: any).
	 */
	protected void update(ObservedClientType clientType) {
		// clientType must not be null: name() is called on it.
		debugLog("Updating contracts of", clientType.name());
		Set gathered = new LinkedHashSet();
		synchronized (this) {
			for (Map.Entry<ObservedClientType, ArConidExchangePair> e : added.entrySet()) {
				if (isInterested(e.getKey())) {
					for (Object pair : e.getValue()) {
						gathered.add(toInstrument((ConidExchangePair) pair, doEnrichment(e.getKey())));
					}
				}
			}
			for (ObservedClientType source : sources) {
				if (isInterested(source)) {
					// The sources are read under the lock, anew at each update.
					gathered.addAll(readSource(source));
				}
			}
			contracts.clear();
			contracts.addAll(gathered);
			dirty = false;
		}
		fire();
	}

	/** The contracts of the monitor page (the rows of the main window's page) or the portfolio. */
	private Collection readSource(ObservedClientType source) {
		List result = new ArrayList();
		if (source == ObservedClientType.MONITOR) {
			ClientContext2 frame = ClientContext.getMainFrame();
			TablePage page = frame == null ? null : frame.getCurrentPage();
			if (page != null) {
				for (int i = 0; i < page.getRows().size(); i++) {
					Object row = page.getRows().get(i);
					// Rows that are no Row, or that have no instrument, are skipped.
					if (row instanceof Row && ((Row) row).getInstrument() != null) {
						result.add(((Row) row).getInstrument());
					}
				}
			}
		}
		// the session keeps no positions of its own (ClientContext.closePositions): the portfolio
		// source gives none
		return result;
	}

	/**
	 * A contract id made into an instrument: with enrichment, the session's instrument of the id
	 * (the one in use, with its symbol), else one of the id and exchange alone.
	 */
	private static Instrument2 toInstrument(ConidExchangePair pair, boolean enrich) {
		// Missing fields are empty strings; a null exchange becomes "".
		return enrich ? Instrument2.forConid(pair.getConid())
				: new Instrument2(pair.getConid(), "", pair.getExchange() == null ? "" : pair.getExchange(), "", "", "");
	}

	private void fire() {
		// Every listener gets the same copy.
		Set given = getContracts();
		for (ContractsListener listener : listeners) {
			listener.contractsChanged(given);
		}
	}

	/** Stops giving contracts: the listeners are dropped. */
	public void release() {
		// Cleared outside the lock; the contracts are kept, so getContracts still returns the last
		// set.
		listeners.clear();
		synchronized (this) {
			added.clear();
			sources.clear();
		}
	}

	public void dispose() {
		release();
	}
}
