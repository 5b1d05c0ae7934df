package feature.integratedticket.marketdepth;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * The depth table's pool of rows: rows dropped from the table are kept and handed out again,
 * since a busy book replaces its rows on every update.
 */
class CurrencyKey {
	private final DepthTable table;
	private final List<DepthRow> pool = new ArrayList<DepthRow>();

	CurrencyKey(DepthTable table) {
		this.table = table;
	}

	/** A row from the pool, or a new one when the pool is empty. */
	synchronized DepthRow acquire() {
		return pool.isEmpty() ? new DepthRow() : pool.remove(pool.size() - 1);
	}

	/** A row for one level of the instrument's book. */
	DepthRow create(Instrument2 c, String name, double price, int size, boolean direct, int depth, int level) {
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
	 * Takes back a row the book replaced; order rows are not pooled, nor a row twice. The row keeps
	 * its instrument until it is handed out again: the table may still show it, and drops it by its
	 * instrument when the instrument's new rows come in.
	 */
	synchronized void recycle(DepthRow r) {
		if (r == null || r instanceof RecordRow) {
			return;
		}
		for (DepthRow pooled : pool) {
			if (pooled == r) {
				return;
			}
		}
		pool.add(r);
	}

	synchronized void clear() {
		pool.clear();
	}
}
