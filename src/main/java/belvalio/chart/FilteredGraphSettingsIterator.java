/*
 * Walks the values of a map, yielding only graph settings the filter accepts, or all of them when
 * the filter is null. A match found by hasNext is cached in nextSettings, so next returns it
 * without reading further. remove deletes through the map's value view and then prefetches the
 * following match. forEachRemaining removes every remaining match and may only run before any next
 * or remove call.
 */
package belvalio.chart;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

/**
 * Provides filtered access to {@link TwsGraphSettingsMap} items. Does allow modification of the GraphSettingsMap source
 */
public class FilteredGraphSettingsIterator implements SettingsIterator {
	private final Iterator iterator;

	private final GraphSettingsFilter filter;

	private boolean nextCalled;

	private TwsGraphSettings nextSettings;

	public FilteredGraphSettingsIterator( Map map, GraphSettingsFilter filter ) {
		this.iterator = map.values().iterator();
		this.filter = filter;
	}

	private TwsGraphSettings findNext() {
		TwsGraphSettings result = null;
		while( iterator.hasNext() ) {
			final TwsGraphSettings settings = (TwsGraphSettings) iterator.next();
			if( ( filter == null ) || filter.matches( settings ) ) {
				result = settings;
				break;
			}
		}
		return result;
	}

    @Override
	public boolean hasNext() {
		if( nextSettings == null ) {
			nextSettings = findNext();
		}
		return nextSettings != null;
	}

    @Override
	public TwsGraphSettings next() {
		nextCalled = true;
		final TwsGraphSettings result;
		if( nextSettings != null ) {
			result = nextSettings;
			nextSettings = null;
		} else {
			result = findNext();
		}

		// Running out of matches throws IllegalStateException, not NoSuchElementException.
		if( result == null ) {
			throw new IllegalStateException();
		}

		return result;
	}

    @Override
	public void remove() {
		nextCalled = true;
		iterator.remove();
		hasNext();
	}

    @Override
	public void forEachRemaining() {
		if( nextCalled ) {
			throw new ConcurrentModificationException();
		}

		while( hasNext() ) {
			next();
			remove();
		}
	}
}
