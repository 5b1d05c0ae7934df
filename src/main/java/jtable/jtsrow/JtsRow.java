package jtable.jtsrow;

/**
 * A table row that overline and inline listeners follow.
 */
public interface JtsRow {

	/** a row that shows something an overline can act on */
	default boolean isActive() {
		return false;
	}

	/** a row whose contents the user may change */
	default boolean isEditable() {
		// By default only active rows are editable; override to set them apart.
		return isActive();
	}
}
