package jcolumn;

/**
 * A column the user sets up, which a click on its header puts back as it was made.
 */
public interface ResettableColumn {
	void reset();
}
