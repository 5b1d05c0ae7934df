package scanner;

import jutils.FilterNode;
import jutils.FilterNodeList;
import jutils.Log;

import jxmlable.IAdvanceXmlable;
import jxmlable.Util;
import jxmlable.XmlGenerator;

import org.w3c.dom.Element;

public class Filter implements IAdvanceXmlable {

    /** FilterNodeList: mapping from name to value */
    private final FilterNodeList m_data;

    public FilterNodeList getData() {
        return m_data;
    }

    /** Default constructor */
    public Filter() {
        m_data = new FilterNodeList();
    }

    /** Creates a Filter object with the values of the specified
     * AdvancedFilter object */
    public Filter( AdvancedFilter advFilter ) {
        m_data = new FilterNodeList();
        // The nodes are added by reference, so both filters share the node objects.
        m_data.addAll( advFilter.getData() );
    }

    private void putEntry( String name, String value ) {
        m_data.add( name, value );
    }

    /**
	 * Applies new filter
	 *
	 * @param name
	 *            exact filter name
	 * @param value
	 *            new filter value (an empty value removes the filter)
	 *
	 * @return true if the filter changed
	 */
	public boolean applyFilter( String name, String value ) {

		final FilterNode entry = findEntry( name );

		// Any existing entry is removed first, so an empty value or empty name deletes the filter.
		if( entry != null )
			m_data.remove( entry );

		if( Log.isNotEmpty( name ) && Log.isNotEmpty( value ) ) {

			putEntry( name, value );

			// Reports no change only when the same name already held an equal value.
			return entry == null || ! Log.areEqual( entry.getValue(), value );

		}

		// With an empty name or value, the result is true only if an entry was removed.
		return entry != null;
	}

    /**
     * @return String String description of the Filter object
     */
    public String toString() {
        return "Filter: m_data [" + m_data + "]";
    }

    /**
	 * Equals.
	 *
	 * @param value
	 *
	 * @return boolean value
	 */
	public boolean equals( Object value ) {
		if( value == this )
			return true;
		if( ! ( value instanceof Filter ) )
			return false;

		final Filter other = ( Filter )value;
		return Log.areEqual( m_data, other.m_data );

	}

    /**
     * Returns any filter value
     *
     * @param name non null filter name
     * @return filter value or null
     */
    public String getValue( String name ) {

        final FilterNode entry = findEntry( name );
        return entry == null ? null : entry.getValue();
    }

    /**
     * Finds filter entry.
     *
     * @param name non null filter name
     * @return filter entry or null
     */
    private FilterNode findEntry( String name ) {

        // Gives the first node whose name matches; any later duplicates are not seen here.
        FilterNode entry = null;
        for( int i = 0; i < m_data.size(); i++ )
            if( Log.areEqual( name, m_data.get( i ).getName() ) ) {
                entry = m_data.get( i );
                break;
            }
        return entry;
    }

    /**
     * @return Filter shallow copy of current filter
     */
    public Filter copy() {
        Filter newFilter = new Filter();
        // Shallow: only the list is new, and the nodes are shared with this filter.
        newFilter.m_data.addAll( m_data );
        return newFilter;
    }

	/**
	 * Clears existing <code>data</code>.
	 */
	public void clear() {
		m_data.clear();
	}

	/**
	 * Returns true if filter is empty.
	 */
	public boolean isEmpty() {
		return m_data.isEmpty();
	}

	/**
	 * Returns data node size.
	 */
	public int size() {
		return m_data.size();
	}

	/**
	 * Clears old data and loads data from the xml element
	 *
	 * @param element source xml element
	 */
	public void loadFromXml( Element element ) {
		// Old entries are dropped before parsing, so a reload never merges with earlier data.
		m_data.clear();
		m_data.addAll( Util.parseNodes( element ) );
	}

	/**
	 * Writes the xml representation of this filter to the buffer.
	 */
	public void writeXml( int level, StringBuffer xml, String name, boolean includeClass, XmlGenerator generator ) {

		final String attrName = Util.getTagName( this );
        generator.openTag(attrName, level, xml, name,
                includeClass ? this.getClass().getName() : null, false, true);
        // Add value tags from data.
        for( int i = 0; i < m_data.size(); i++ ) {
            Util.appendIndented( level + 1, xml, toXmlEntry( m_data.get( i ) ) );
        }

        Util.appendIndented( level, xml, "</" + attrName + ">\n" );
	}


	private static String toXmlEntry(final FilterNode entry) {

		// Only the value is escaped; the name is written unchanged as the tag name.
		return "<" + entry.getName() + ">" + Util.escapeXml(entry.getValue())
			+ "</" + entry.getName() + ">\n";

	}
}
