package jtable.basic;

/**
 * A column with a maximum width.
 */
public interface ResizableColumn {

	/**
	 * The largest width the column may be given.
	 */
	int getMaxWidth();
}
