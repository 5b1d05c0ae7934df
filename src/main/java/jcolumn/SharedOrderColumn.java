package jcolumn;

/**
 * An order column that a ticker row's layout shows too, so a compressed page finds it in its layout.
 */
public interface SharedOrderColumn {
}
