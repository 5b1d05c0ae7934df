package com.ib.nia.omed.model.control;

/**
 * Told a curve's reference value: as a strike, and as a percent of the spot (null while the spot is
 * not known).
 */
public interface ReferenceValueListener {
	/**
	 * Implementations must accept a null relative value.
	 */
	void referenceValueChanged(Double absolute, Double relative);
}
