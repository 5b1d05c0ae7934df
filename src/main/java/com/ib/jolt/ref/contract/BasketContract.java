/*
 * A basket contract is a cash leg plus an ordered list of security legs, copied from an array at
 * construction. getGenericUltimateUnderlying returns the basket itself, so it never counts as a
 * derivative. serialize adds the legs to the base contract's properties, and Contract.valueOf
 * rebuilds the basket from those same three keys.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 *  Basket consists of CashLeg and set of security legs.
 */
public class BasketContract extends Contract implements BasketCompositionIf {
	
	protected static final String CUSTOM_SYMBOL_KEY = "customSymbol";
	protected static final String SEC_LEG_LIST_KEY = "secLegList";
	protected static final String CASH_LEG_KEY = "cashLeg";

	private String customSymbol;

	private final List securityLegs;
	private final CashLeg cashLeg;

	public BasketContract(ContractID conid, String symbol, Currency settlementCurrency, CashLeg cashLeg, SecLeg[] securityLegs ) {
		super(conid, symbol, AssetType.BASKET, settlementCurrency );
		customSymbol = null;
		
		// Copies the array so that later changes to the caller's array do not reach the basket. A
		// null array yields an empty list.
		this.securityLegs = (securityLegs != null) ? new ArrayList(securityLegs.length) : new ArrayList(0);
		
		if (securityLegs != null) {
			for (SecLeg leg : securityLegs) {
				this.securityLegs.add(leg);
			}
		}

		// A missing cash leg becomes a zero-quantity leg in the settlement currency, so cashLeg is
		// never null and isDefaultComposition can read its quantity.
		this.cashLeg = (cashLeg != null) ? cashLeg : new CashLeg(settlementCurrency, 0.0);
	}
	
	
	public BasketContract(ContractID conid, String symbol, String customSymbol,
			Currency settlementCurrency, CashLeg cashLeg,
			SecLeg[] securityLegs) {
		this( conid, symbol, settlementCurrency, cashLeg,  securityLegs); 
		this.customSymbol = customSymbol;
	}


	@Override
    /** Not a derivative */
	public Contract getGenericUltimateUnderlying() {
		return this;
	}

	/** Get number of securities in basket*/
	public int getSecurityLegNo() {
		return securityLegs.size();
	}

	public CashLeg getConcreteCashLeg() {
		return cashLeg;
	}


	public SecLeg getConcreteSecurityLeg( int i) {
		return (SecLeg)securityLegs.get( i);
	}

	
	/** check if basket has defined security leg*/
	public boolean hasSecurityLeg( ContractID securityLegConid ) {
		if (securityLegs == null) return false;
		for (int i = 0; i < securityLegs.size(); i++) {
			if (((SecLeg)securityLegs.get( i )).getConid().equals( securityLegConid ))
				return true;
		}
		return false;
	}

	public String getCustomSymbol() {
		return customSymbol;
	}

	public void setCustomSymbol( String customSymbol ) {
		this.customSymbol = customSymbol;
	}

	/**
	 * Writes the count followed by each leg, all separated by spaces, for example "2 A B ".
	 * Contract.valueOf splits this on single spaces, so a leg's serialized form must not contain a
	 * space.
	 */
	protected void serialize( Properties properties) {

		StringBuilder legList = new StringBuilder();
		legList.append(securityLegs.size()).append(" ");
		for (int i = 0; i < securityLegs.size(); i++) {
			SecLeg leg = (SecLeg)securityLegs.get(i) ;
           	legList.append(leg.serialize()).append(" ");
		}

		// Properties rejects null values, so the custom symbol is written only when it is set.
		// When reading, a missing key gives back null.
		if (customSymbol != null) properties.setProperty( CUSTOM_SYMBOL_KEY, customSymbol);
		properties.setProperty( CASH_LEG_KEY, cashLeg.serialize());
		properties.setProperty( SEC_LEG_LIST_KEY, legList.toString());
	}

	/**
	 * Is the basket a default one, with no security legs and a zero cash leg
	 * 
	 * @return true if default ( ie no need to display the composition )
	 */
	public boolean isDefaultComposition() {
		// A basket counts as default only when it has no security legs and a cash leg of exactly
		// zero. Any security leg makes it non-default.
		int securityLegNo = securityLegs.size();
		
		if ( securityLegNo == 0)
			return (cashLeg.getQuantity() == 0);
				
		return false;
	}	

	// *** BasketCompositionIf implementation stubs
	
	public CashLegIf getCashLeg() {
		return getConcreteCashLeg();
	}

	public SecLegIf getSecurityLeg(int i) {
		return getConcreteSecurityLeg(i);
	}

}
