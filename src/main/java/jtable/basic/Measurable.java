package jtable.basic;

/**
 * A component that shows a measure and can be marked as selected.
 */
public interface Measurable {
	/**
	 * TextRenderer3DUI reads this and paints a selected cell's background sunken.
	 */
	boolean selected();
}
