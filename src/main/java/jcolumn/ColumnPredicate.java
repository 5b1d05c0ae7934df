/*
 * Test applied to a single column, returning true when it matches.
 */
package jcolumn;

public interface ColumnPredicate {

    boolean matches( Column column );

}
