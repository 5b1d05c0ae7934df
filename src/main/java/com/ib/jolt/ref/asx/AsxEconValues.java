package com.ib.jolt.ref.asx;

import com.ib.jolt.math.AlgorithmFailureException;
import com.ib.jolt.ref.asx.ASXIRQVFacade.ASXProductID;

public class AsxEconValues {

	public static final String RULE_AUSSIE_90D_BILL = "aussie90DayBill";
	public static final String RULE_AUSSIE_BOND = "aussieBond";
	
	public static final String ARGS_YEARS_3 = "YearsToExpiration=3";
	public static final String ARGS_YEARS_10 = "YearsToExpiration=10";

	
	// calculators for the supported products
	private BillCalculator billCalculator;
	private BondCalculator bond10YrCalculator;
	private BondCalculator bond3YrCalculator;
	
	/**
	 * One shared instance; its calculators and tolerances are mutable, so changes made through it
	 * reach every caller.
	 */
	private static final AsxEconValues INSTANCE = new AsxEconValues( );
	
	public static AsxEconValues getInstance() {
		return INSTANCE;
	}
	
	
	public AsxEconValues() {

		// create upfront the appropriate static ASX calculators
		billCalculator = new BillCalculator( 90, 1000000);
		// Coupon 6 percent and face 100000 are fixed for both bond products, which differ only in
		// years.
		bond10YrCalculator = new BondCalculator( 10, 6, 100000);
		bond3YrCalculator = new BondCalculator( 3, 6, 100000);

	}
	

	public double priceFromYield(double yield, String cn, String cp) {		
		// The quoted value is 100 minus the yield, so a quote of 94.5 prices at a yield of 5.5.
		return getCalculator( cn, cp).priceFromYield( YieldCalculator.HUNDRED_SCALE - yield);
	}
	

	public double priceWithAccrual(double yield, double price, String cn, String cp) {
		// The yield and price are passed on without the 100-minus conversion that priceFromYield
		// applies.
		return getCalculator( cn, cp).priceWithAccrual( yield, price);
	}
	

	public double yieldFromPrice(double price, String cn, String cp) throws AlgorithmFailureException {
		// Converts the solved yield back to the same 100-minus convention that priceFromYield
		// takes.
		return YieldCalculator.HUNDRED_SCALE - getCalculator( cn, cp).yieldFromPrice( price);		
	}
	

	public double rateFromPrice(double yield, double price, String cn, String cp) {		
		return getCalculator( cn, cp).rateFromPrice( yield, price);
	}


	public double getPriceTolerance() {
		// note: currently using the 10 year bond calculator tolerances as the default for the two bond cases
		return bond10YrCalculator.getPriceTolerance();
	}


	/**
	 * Both bond calculators get the value, so they stay equal; the getter reads only the 10 year
	 * one. The bill calculator does not use it.
	 */
	public void setPriceTolerance( double priceTolerance) {
		// note: currently using a shared tolerance for both bond calculators
		bond10YrCalculator.setPriceTolerance( priceTolerance);
		bond3YrCalculator.setPriceTolerance( priceTolerance);		
	}


	public double getYieldTolerance() {
		// note: currently using the 10 year bond calculator tolerances as the default for the two bond cases
		return bond10YrCalculator.getYieldTolerance();
	}


	public void setYieldTolerance( double yieldTolerance) {
		// note: currently using a shared tolerance for both bond calculators
		bond10YrCalculator.setYieldTolerance( yieldTolerance);
		bond3YrCalculator.setYieldTolerance( yieldTolerance);		
	}
		
	
	// *** utility functions to resolve which alt calculator to use
	
	protected YieldCalculator getCalculator( String cn, String cp) {
		return getCalculator( resolveProductId( cn, cp));
	}
	
	protected YieldCalculator getCalculator( ASXProductID id) {
		switch ( id) {
		case ASX_90D_BILL:
			return billCalculator;
			
		case ASX_3YR_BOND:
			return bond3YrCalculator;
			
		case ASX_10YR_BOND:
			return bond10YrCalculator;

		default:
			// Reached only for an enum constant with no calculator here.
			throw new IllegalArgumentException( "No QVC for ASXProductID: " + id);
		}
	}
	
	/**
	 * Matching ignores case. A null cn or cp throws NullPointerException, and cp is only checked
	 * for the bond rule.
	 */
	protected ASXProductID resolveProductId( String cn, String cp) {
		
		if ( cn.equalsIgnoreCase( RULE_AUSSIE_90D_BILL))
			return ASXProductID.ASX_90D_BILL;

		if ( cn.equalsIgnoreCase( RULE_AUSSIE_BOND)) {
			if ( cp.equalsIgnoreCase( ARGS_YEARS_3))
				return ASXProductID.ASX_3YR_BOND;

			if ( cp.equalsIgnoreCase( ARGS_YEARS_10))
				return ASXProductID.ASX_10YR_BOND;
			
			throw new IllegalArgumentException(
					"Unsupported ASX econValueArgs: " + cp +
					" with econValueRule: " + cn
					); 					
		}
				
		throw new IllegalArgumentException(
			"Unsupported ASX econValueRule: " + cn
			+ " with econValueArgs: " + cp
			); 					
	}
		
}
