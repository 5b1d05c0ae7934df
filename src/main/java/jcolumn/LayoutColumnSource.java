package jcolumn;

/**
 * Supplies the generic tick types for a given layout.
 */
public interface LayoutColumnSource
{
	/**
	 * Get the sources for a layout
	 * @param layout
	 * @return list of generictick.GenericTickType
	 */
	public generictick.GenericTickType[] getSources( Layout layout );
}
