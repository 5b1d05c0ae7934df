package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A named set of scanner columns from the scan parameters; a column list names it by a
 * {@link ColumnSetRef}, which {@link Columns#resolveColumnSets} replaces with the set's columns.
 */
public class ColumnSet implements Cloneable, DontObfuscate {

	/**
	 * name
	 */
	private String m_name;

	/**
	 * columns of the set
	 */
	private Columns m_columns;

	public String getName() {
		return m_name;
	}

	public Columns getColumns() {
		return m_columns;
	}

	/**
	 * clone the set with its columns
	 */
	@Override
	public Object clone() {
		// The columns are cloned as well, so changing the clone's columns leaves this set's
		// columns untouched.
		try {
			final ColumnSet clone = ( ColumnSet )super.clone();
			// A set without columns keeps a null in the clone.
			if( m_columns != null )
				clone.m_columns = ( Columns )m_columns.clone();
			return clone;
		} catch( final CloneNotSupportedException e ) {
			Log.err( e.getMessage() );
			return null;
		}
	}
}
