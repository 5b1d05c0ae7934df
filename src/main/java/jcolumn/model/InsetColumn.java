package jcolumn.model;

import java.awt.Insets;

/**
 * A column whose cells keep free space inside their width; the sparse table counts that space as
 * part of the gaps between columns.
 */
public interface InsetColumn {
    /**
     * The free space at the sides of each cell, inside the column's width.
     */
    Insets getInsets();
}
