/*
 * Single-method predicate that decides whether a given column is accepted.
 */
package lannovio;

import jcolumn.Column;

public interface ColumnFilter
{
	boolean accepts(Column column);
}
