package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * The defaults of the curve editor's controls.
 */
public class ControlDefaults {
	/** The unit the model's sources and transforms give volatilities in. */
	public static final VolUnit DEFAULT_UNIT = VolUnit.PerYear;
}
