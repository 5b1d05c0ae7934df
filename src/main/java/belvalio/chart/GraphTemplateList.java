/*
 * Collects one GraphTemplateEntry per template name for template settings and one per exchange
 * currency for non-template settings, in insertion order. When several settings land on the same
 * entry, its selected flag becomes true if any of them is selected. Lookups, indexes and counts
 * scan the list front to back with entry filters; sort moves selected entries to the front.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import solleza.ExchangeCurrencySource;

import jclient.Instrument2;

public class GraphTemplateList {
	private static final Comparator SELECTED_FIRST_COMPARATOR = new SelectedFirstComparator();

	private static final GraphTemplateEntryFilter TEMPLATE_FILTER = new TemplateEntryFilter();

	private static final GraphTemplateEntryFilter NON_TEMPLATE_FILTER = new NonTemplateEntryFilter();

	private static final GraphTemplateEntryFilter SELECTED_FILTER = new SelectedEntryFilter();

	private final List entries = new ArrayList();

	public void sort() {
        // Collections.sort is stable, so each group keeps its order: unselected A, selected B,
        // unselected C becomes B, A, C.
        Collections.sort(entries, SELECTED_FIRST_COMPARATOR);
	}

	public GraphTemplateIterator iterator() {
		return new GraphTemplateListIterator( entries );
	}

	public void addTemplate( TwsGraphSettings settings ) {
        if (!settings.isTemplate()) {
            throw new IllegalArgumentException("Graph should be template");
        }

		// Matched by name only, so a second template with the same name merges into the existing
		// entry.
		GraphTemplateEntry entry = findByTemplateName( settings.getTemplateName() );
		if( entry == null ) {
			entry = new GraphTemplateEntry();
			entries.add( entry );
			entry.setTemplateName( settings.getTemplateName() );
			entry.setNonTemplate( false );
			entry.setSelected( settings.isSelected() );
		}
		// Selection is sticky: adding unselected then selected settings yields true, and a later
		// unselected one leaves it true.
		entry.setSelected( entry.isSelected() ? true : settings.isSelected() );
	}

	public void addNonTemplate( TwsGraphSettings settings, ExchangeCurrencySource adj_ ) {
        if (settings.isTemplate()) {
            throw new IllegalArgumentException("Graph should not be template");
        }

		// The currency resolved with adj_ is the entry's key; a new entry gets the default
		// template name.
		Instrument2 ec = settings.getExchangeCurrency( adj_ );
		GraphTemplateEntry entry = findByExchangeCurrency( ec );
		if( entry == null ) {
			entry = new GraphTemplateEntry();
			entries.add( entry );
			entry.setTemplateName( getDefaultTemplateName() );
			entry.setExchangeCurrency( ec );
			entry.setNonTemplate( true );
			entry.setSelected( settings.isSelected() );
		}
		entry.setSelected( entry.isSelected() ? true : settings.isSelected() );
	}

	/**
	 * Overridable hook supplying the name given to new non-template entries.
	 */
	protected String getDefaultTemplateName() {
		return ChartSettingsText.DEFAULT_TEMPLATE.getText();
	}

	private GraphTemplateEntry findByExchangeCurrency( Instrument2 exchangeCurrency ) {
		return findMatching( new ExchangeCurrencyMatcher( exchangeCurrency ) );
	}

	private GraphTemplateEntry findByTemplateName( String templateName ) {
		return findMatching( new TemplateNameFilter( templateName ) );
	}

	public GraphTemplateEntry findFirstTemplate() {
		return findMatching( TEMPLATE_FILTER );
	}

	public GraphTemplateEntry findFirstNonTemplate() {
		return findMatching( NON_TEMPLATE_FILTER );
	}

	public int indexOfTemplate() {
		return indexOfMatching( TEMPLATE_FILTER );
	}

	public int indexOfNonTemplate() {
		return indexOfMatching( NON_TEMPLATE_FILTER );
	}

	public int countByExchangeCurrency( Instrument2 exchangeCurrency ) {
		return countMatching( new ExchangeCurrencyMatcher( exchangeCurrency ) );
	}

	/**
	 * Counts every matching entry, not just the first.
	 */
	private int countMatching( GraphTemplateEntryFilter gteFilter ) {
		int count = 0;
		for( GraphTemplateIterator iter = iterator(); iter.hasNext(); ) {
			if( gteFilter.matches( iter.next() ) ) {
				++count;
			}
		}
		return count;
	}

	public int countTemplates() {
		return countMatching( TEMPLATE_FILTER );
	}

	public int countSelected() {
		return countMatching( SELECTED_FILTER );
	}

	/**
	 * Returns -1 when no entry matches.
	 */
	private int indexOfMatching( GraphTemplateEntryFilter filter ) {
		int result = -1;
		for( int i = 0; i < entries.size(); i++ ) {
			final GraphTemplateEntry entry = (GraphTemplateEntry) entries.get( i );
			if( filter.matches( entry ) ) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns null when no entry matches.
	 */
	private GraphTemplateEntry findMatching( GraphTemplateEntryFilter gteFilter ) {
		GraphTemplateEntry result = null;
		for( final GraphTemplateIterator iter = iterator(); iter.hasNext(); ) {
			final GraphTemplateEntry entry = iter.next();
			if( gteFilter.matches( entry ) ) {
				result = entry;
				break;
			}
		}
		return result;
	}

	/**
	 * Inserts at any position without the merging that addTemplate and addNonTemplate apply.
	 */
	public void insert( int index, GraphTemplateEntry entry ) {
		entries.add( index, entry );
	}

	public void clear() {
		entries.clear();
	}

	public boolean contains( Object o ) {
		return entries.contains( o );
	}

	public boolean containsAll( Collection c ) {
		return entries.containsAll( c );
	}

	public GraphTemplateEntry get( int index ) {
		return (GraphTemplateEntry) entries.get( index );
	}

	/**
	 * Iterates the backing list directly, bypassing the GraphTemplateIterator wrapper.
	 */
	public Iterator rawIterator() {
		return entries.iterator();
	}

	public int size() {
		return entries.size();
	}
}
