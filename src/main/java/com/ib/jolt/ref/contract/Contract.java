/*
 * Contract is the base of all contracts: it holds the immutable id, symbol, asset type and
 * settlement currency. serialize writes these four fields, lets the subclass hook add its own
 * properties, and renders the result as XML. valueOf reverses this by dispatching on the asset
 * type to a constructor, recursing for derivatives whose underlying is itself serialized XML.
 * Equality and hashing use the conid alone, while compareTo orders contracts by symbol and uses
 * the conid only to break ties.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.PropertiesUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Properties;

public abstract class Contract implements Comparable {

	public static final String CONTRACT_TAG = "contract";
	public static final String ASSET_TYPE_KEY = "assetType";
	public static final String SYMBOL_KEY = "symbol";
	
	// immutable state
	private final ContractID conid;
	private final String symbol;
	private final AssetType assetType;
	private final Currency settlementCurrency;

	public Contract( ContractID conid, String symbol, AssetType assetType, Currency settlementCurrency) {
		super();
		this.conid = conid;
		this.symbol = symbol;
		this.assetType = assetType;
		this.settlementCurrency = settlementCurrency;
	}

	abstract public Contract getGenericUltimateUnderlying();

	protected abstract void serialize( Properties properties);
	
	public ContractID getConid() {
		return conid;
	}


	public AssetType getAssetType() {
		return assetType;
	}
	
	public String getSymbol() {
		return symbol;
	}


	/**
	 * True when a subclass reports some other contract as its ultimate underlying. Contract types
	 * that return themselves, such as baskets and indexes, report false.
	 */
	public boolean isDerivative() {
		return getGenericUltimateUnderlying() != this;
	}


	public Currency getSettlementCurrency() {
		return settlementCurrency;
	}
	

	public int hashCode() {
		return conid.hashCode();
	}


	public boolean equals( Object obj) {
		if ( obj == this)
			return true;
		if ( obj instanceof Contract)
			return (( Contract) obj).conid.equals( conid);
		return false;
	}

	/**
	 * Throws ClassCastException if the argument is not a Contract.
	 */
	public int compareTo(Object obj) {
		Contract c = (Contract) obj;
		int compare = symbol.compareTo( c.symbol);
		if ( compare == 0)
			compare = conid.compareTo( c.conid);
		return compare; 
	}


	/** Generate a String representing this Contract which should be able to be parsed
	 * with valueOf to produce a new Contract that equals this
	 */
	public String serialize( ) {
		Properties props = new Properties();

		props.setProperty( ASSET_TYPE_KEY, assetType.toString());
		props.setProperty( ContractID.FIELDNAME, conid.toString());
		props.setProperty( SYMBOL_KEY, symbol);
		props.setProperty( "Currency", settlementCurrency.toString());

		// Calls the protected per-subclass hook after the base keys are set, so a subclass can add
		// keys but must not rely on overwriting them.
		this.serialize( props);

		String out = PropertiesUtils.propsToXml( props, "");
		return out;
	}
	

	
	/**
	 * Each branch reads back the keys that serialize writes for its type.
	 */
	public static Contract valueOf( String s) throws ParseException {
		try {
			Properties props = PropertiesUtils.xmlToProps(s);

			ContractID id = ContractID.valueOf( props.getProperty(ContractID.FIELDNAME));			
			AssetType assetType = AssetType.valueOf(props.getProperty( ASSET_TYPE_KEY ));
			String symbol = props.getProperty( SYMBOL_KEY);
			Currency settlementCurrency = Currency.fromString( props.getProperty( "Currency"));

			
			// now, choose the correct sub-class from the asset type
			switch ( assetType) {
			case CASH:
				return new CashContract( id, symbol, settlementCurrency);

			case IND:
				return new IndexContract( id, symbol, settlementCurrency);

			case OPT:
			{
				BigDecimal multiplier = new BigDecimal( props.getProperty( "mulitiplier"));
				Expiry expiry = new Expiry( props.getProperty( "Expiry"));
				// The underlying is stored as its own serialized XML, so it is parsed by a
				// recursive call. A future's underlying can itself be a derivative.
				Contract underlying = valueOf( props.getProperty( "undCon"));
				BigDecimal strike = new BigDecimal( props.getProperty( "strike"));
				OptionContract.ExStyle exstyle = OptionContract.ExStyle.valueOf( props.getProperty( "exstyle"));
				OptionContract.Right right = OptionContract.Right.valueOf( props.getProperty( "right"));

				return new OptionContract( id, symbol, settlementCurrency, underlying, multiplier, expiry, strike, right, exstyle);							
			}
			
				
			case FUT:
			{
				BigDecimal multiplier = new BigDecimal( props.getProperty( "mulitiplier"));
				Expiry expiry = new Expiry( props.getProperty( "Expiry"));
				Contract underlying = valueOf( props.getProperty( "undCon"));
								
				return new FutureContract( id, symbol, settlementCurrency, underlying, multiplier, expiry);			
			}

			case STK:
				return new StkContract( id, symbol, settlementCurrency);
			
			case BASKET:
			{
				String customSymbol = props.getProperty( BasketContract.CUSTOM_SYMBOL_KEY);
				BasketContract.CashLeg cashLeg = BasketContract.CashLeg.valueOf( props.getProperty( BasketContract.CASH_LEG_KEY));

				// Element 0 is the leg count and the following count tokens are the legs; for "2 A
				// B ", the tokens are [2, A, B].
				String legs[] = props.getProperty( BasketContract.SEC_LEG_LIST_KEY).split( " ");
				int securityLegNo = Integer.parseInt( legs[0]);
				BasketContract.SecLeg securityLegs[] = new BasketContract.SecLeg[securityLegNo];
				for (int i = 0; i < securityLegNo; i++) {
					securityLegs[i] = BasketContract.SecLeg.valueOf( legs[i+1]);
				}

				BasketContract basket = new BasketContract( id, symbol, settlementCurrency, cashLeg, securityLegs);
				basket.setCustomSymbol( customSymbol);
				return basket;				
			}
			
			// Asset types without a branch here, WAR for example, cannot be parsed.
			default :
				throw new ParseException( s, 0);
			}
			
		} catch (ParseException e) {
			// Any other failure, such as a missing key causing a null argument or a malformed
			// number, is rethrown as a ParseException carrying the whole input at offset 0.
			throw e;
		} catch (Exception e) {
			throw new ParseException( s, 0);
		}
	}


	// ** convenience mappings
	
	public static boolean isLikeOpt( AssetType assetType) {
		// Groups warrants with options for callers that treat both alike.
		return (AssetType.OPT.equals( assetType)) ||
			(AssetType.WAR.equals( assetType));
	}

}
