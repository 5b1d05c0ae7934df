package feature.integratedticket.marketdepth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

/**
 * The depth table's pool of rows: rows dropped from the table are kept and handed out again,
 * since a busy book replaces its rows on every update.
 */
class DepthRowPool {
	private final DepthTable table;
	private final List<DepthRow> pool = new ArrayList<DepthRow>();
	/**
	 * Rows whose event-thread check is pending; a row already here is not queued a second time.
	 */
	private final Set<DepthRow> waiting = new HashSet<DepthRow>();

	DepthRowPool(DepthTable table) {
		this.table = table;
	}

	/** A row from the pool, or a new one when the pool is empty. */
	synchronized DepthRow acquire() {
		// Taking from the end means removal never shifts the rest of the list.
		return pool.isEmpty() ? new DepthRow() : pool.remove(pool.size() - 1);
	}

	/** A row for one level of the instrument's book. */
	DepthRow create(Instrument2 c, String name, double price, int size, boolean direct, int depth, int level) {
		// Every field is set below, since a pooled row still carries the values of its last use.
		DepthRow r = acquire();
		r.setInstrument(c);
		r.setName(name);
		r.setPrice(price);
		r.setSize(size);
		r.setDirect(direct);
		r.setDepth(depth);
		r.setLevel(level);
		return r;
	}

	/**
	 * Takes back a row the book replaced or the table dropped; order rows are not pooled, nor a row twice.
	 * The table recycles the rows an update replaces while it may still show them (it drops them by their
	 * instrument when the instrument's new rows come in), so a row is pooled on the event thread, once the
	 * table no longer shows it and it is not among its instrument's latest rows: a row handed out while
	 * shown would change under the table's order and running sizes. A row waits for one such look at a time.
	 */
	void recycle(final DepthRow r) {
		synchronized (this) {
			if (r == null || r instanceof RecordRow || !waiting.add(r)) {
				return;
			}
		}
		SwingUtilities.invokeLater(() -> {
			DepthRow[] latest;
			// The latest rows are read under the cache lock and checked under the pool lock, so
			// the two locks are never held together here.
			synchronized (table.rowCache) {
				latest = table.rowCache.get(r.getInstrument());
			}
			synchronized (this) {
				waiting.remove(r);
				// The pool check keeps a row from going in twice when it was recycled again after
				// an earlier check.
				if (table.indexOf(r) < 0 && (latest == null || !Arrays.asList(latest).contains(r)) && !pool.contains(r)) {
					pool.add(r);
				}
			}
		});
	}

	synchronized void clear() {
		// Only idle rows are dropped; rows still waiting for their check can be pooled after this.
		pool.clear();
	}
}
