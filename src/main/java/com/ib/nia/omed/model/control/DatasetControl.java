package com.ib.nia.omed.model.control;

/**
 * A control that acts on a curve's edits, such as its apply button.
 */
public interface DatasetControl {
	/**
	 * enabled follows whether the curve has edits to apply.
	 */
	void setEnabled(boolean enabled);
}
