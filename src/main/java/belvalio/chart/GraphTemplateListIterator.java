/*
 * Walks a list's entries in order, handing each out as a GraphTemplateEntry.
 */
package belvalio.chart;

import java.util.Iterator;
import java.util.List;

class GraphTemplateListIterator implements GraphTemplateIterator {
	private final Iterator entries;

	GraphTemplateListIterator( List entries ) {
		this.entries = entries.iterator();
	}

	public boolean hasNext() {
		return entries.hasNext();
	}

	public GraphTemplateEntry next() {
		// An element of another type fails here with ClassCastException.
		return (GraphTemplateEntry) entries.next();
	}
}
