package jtable.row;

/**
 * What a row belongs to and is described by: the page that shows it.
 */
public interface RowDescriptor {
	/** The key that tells this descriptor from the others. */
	Object getKey();
}
