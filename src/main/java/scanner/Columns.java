package scanner;

import java.util.Iterator;
import java.util.Vector;

import jutils.Log;

import jfix.UiConstants;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * A list of {@link Column} objects.
 */
public class Columns extends Vector implements DontObfuscate, ListOfXmlables {

    /**
     * Returns the element class of the vector.
     */
    public Class getItemClass() {
        return null;
    }

    /**
     * Returns the element package name.
     */
    public String getPackageName() {
        return Columns.class.getPackage().getName();
    }

    /**
	 * Returns copy.
	 */
	public Object clone() {
		Columns clone = ( Columns )super.clone();

		// super.clone() shares the element storage, so the copy is emptied before it is refilled.
		clone.clear();

		for( Iterator it = iterator(); it.hasNext(); ) {
			Column column = ( Column )it.next();
			// Each column is cloned on its own, so editing a column in the copy leaves this list's
			// columns unchanged.
			clone.add( ( Column )column.clone() );
		}

		return clone;
	}

	/**
	 * Removes the column with the given id.
	 */
	public void removeColumnById( int columnId ) {
		Column column = getColumnById( columnId );
		if( column != null )
			remove( column );
	}

	/**
	 * Indicates whether a column with the given id exists.
	 */
	public boolean hasColumnById( int columnId ) {
		return getColumnById( columnId ) != null;
	}

	/**
	 * Looks for the column with the given id.
	 */
	public Column getColumnById( int columnId ) {
		for( int i = 0; i < size(); i++ ) {
            final Column column = ( Column )get( i );
            if( column.getColId() == columnId ) {
                return column;
            }
        }
		return null;
	}

	/**
	 * Returns union of this and parameter column set keeping sequence of this
	 * columns. This set is returned unchanged if there is nothing to add.
	 */
	public Columns union( Columns columns ) {

		// The same instance comes back here, not a copy, so callers must not modify the result.
		if( columns == null || columns.isEmpty() || columns == this )
			return this;

		// Built as a new list so that neither input is changed; this list's order comes first.
		final Columns _this = new Columns();
		_this.addAll( this );

		for( Iterator it = columns.iterator(); it.hasNext(); ) {
			final Column column = ( Column )it.next();

			/*
			 * contains() is equals(), not identity
			 */
			if( ! _this.contains( column ) ) {
				_this.add( column );
			}
		}

		return _this;
	}

	/**
	 * Returns the union of both column lists.
	 * @param columns may be null
	 * @param moreColumns may be null
	 * @return union, or moreColumns if columns is null
	 */
	public static Columns unionOf( Columns columns, Columns moreColumns ) {
		// When columns is not null but moreColumns is null or empty, columns itself comes back.
		return ( columns != null ) ? columns.union( moreColumns ) : moreColumns;
	}

	/**
	 * Returns columns with resolved column set references. Do not modify
	 * returned value.
	 */
	public static Columns resolveColumnSets( Columns columns, ScanParameterResponse response ) {

		if( columns == null ) {
			return columns;
        }

		// Set references are expanded in a copy, so the caller's list is never changed.
		columns = ( Columns )columns.clone();

		for( int i = 0; i < columns.size(); i++ ) {

			final Column column = ( Column )columns.get( i );

			if( column instanceof ColumnSetRef ) {

				final String columnSetName = column.getName();

				final ColumnSets columnSets =
                        response == null ? null : response.getColumnSets();

				final ColumnSet columnSet =
                        columnSets == null ? null : response.getColumnSets().findByName( columnSetName );

				final Columns loadedColumnSet = columnSet == null ? null
						: resolveColumnSets( columnSet.getColumns(), response );

				// The reference is dropped whether or not its set can be found; an unknown set
				// name just removes the entry.
				columns.remove( i );

				if( loadedColumnSet != null ) {
					// Inserting from the end backwards at the same index keeps the set's order.
					// For example, set [a,b] ends up as [a,b] at position i.
					for( int n = loadedColumnSet.size() - 1; n >= 0; n-- ) {
						columns.add( i, loadedColumnSet.get( n ) );
					}
					// Skips past the inserted columns, which are already resolved; a set with
					// three columns moves i on by two, and the loop adds one more.
					i += ( loadedColumnSet.size() - 1 );
				} else {
					// Stays on the same index, because the next column has shifted into slot i.
					i--;
				}
			}
		}

		//
		// drop columns whose level sorts after the maximum column level
		//
		for( Iterator it2 = columns.iterator(); it2.hasNext(); ) {
			final Column column = ( Column )it2.next();

			// Levels are compared as strings, so the order is lexicographic; an empty level is
			// always kept.
			final boolean shouldDeleteColumn =
                    Log.isNotEmpty( column.getMinTwsBuild() ) &&
                    UiConstants.MAX_COLUMN_LEVEL.compareTo( column.getMinTwsBuild() ) < 0;
			if( shouldDeleteColumn )
				it2.remove();
		}

		return columns;
	}
}
