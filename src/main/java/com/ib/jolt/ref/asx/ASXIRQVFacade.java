package com.ib.jolt.ref.asx;

/**
 * Names the ASX interest rate products whose quotes are converted between yield and price.
 */
public class ASXIRQVFacade {

	public enum ASXProductID {
		ASX_90D_BILL, ASX_3YR_BOND, ASX_10YR_BOND
	}
}
