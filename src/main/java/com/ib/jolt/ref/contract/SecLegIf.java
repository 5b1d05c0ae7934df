package com.ib.jolt.ref.contract;

/** One security of a basket's composition */
public interface SecLegIf {
	/**
	 * The id of the leg's contract; SecLeg writes it before the colon.
	 */
	ContractID getConid();
}
