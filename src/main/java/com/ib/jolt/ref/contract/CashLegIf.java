package com.ib.jolt.ref.contract;

/** The cash part of a basket's composition */
public interface CashLegIf {
	/**
	 * The amount of the leg's currency; CashLeg writes it after the colon.
	 */
	double getQuantity();
}
