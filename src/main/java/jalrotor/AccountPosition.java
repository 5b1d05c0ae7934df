/*
 * Holds one currency's balances, market values and profit and loss for an account, plus the
 * exchange rate that turns its cash into a base amount. Every amount starts at Double.MAX_VALUE,
 * which the cash predicates and convertCurrency treat as no value, and resetValues puts the
 * amounts back to that state. toCsv builds a row from values QuoteManager.keyValue derives from
 * this object, and convertCurrency uses the positions in the client's AccountCache to move an
 * amount between two currencies.
 */
package jalrotor;

import jalrotor.defaults.AccountSpec;
import jalrotor.defaults.AccountSpecProvider;
import jalrotor.marketvalue.MarketValueFormat;

import jclient.ClientContext;

import trader.cm.AccountCache;

/**
 * Contains fields for a single currency's position.
 * 
 */
public class AccountPosition implements AccountSpecProvider, java.lang.Cloneable
{
	/**
	 * Currency code that isNonBaseCurrency compares against with equals; a null currency never
	 * matches it.
	 */
	public static final String BASE_CURRENCY = "BASE";
	private String timeStamp;
	/**
	 * Starts as AccountSpec.EMPTY rather than null, so getAccountCode can call into it before
	 * setAccountSpec has run.
	 */
	private AccountSpec accountSpec = AccountSpec.EMPTY;
	private String requestId;
    
    /**
     * Double.MAX_VALUE marks an amount that has not been set; every amount below uses the same
     * sentinel, and resetValues restores it for the amount fields.
     */
    private double cashBalance = Double.MAX_VALUE;
    private double totalCashBalance = Double.MAX_VALUE;
    private double fxCashBalance = Double.MAX_VALUE;
    private double stockMarketValue = Double.MAX_VALUE;
    private double optionMarketValue = Double.MAX_VALUE;
    private double futureOptionMarketValue = Double.MAX_VALUE;
    private double futurePnl = Double.MAX_VALUE;
    private double realizedPnl = Double.MAX_VALUE;
    private double unrealizedPnl = Double.MAX_VALUE;
    private double netLiquidation = Double.MAX_VALUE;
    private double exchangeRate = Double.MAX_VALUE;
    private double netInterest = Double.MAX_VALUE;
    private double mutualFundBalance = Double.MAX_VALUE;
    private double netDividend = Double.MAX_VALUE;
    private double mFundValue = Double.MAX_VALUE;
    private double mMarketFundValue = Double.MAX_VALUE;
    private double corpBondValue = Double.MAX_VALUE;
    private double tBondValue = Double.MAX_VALUE;
    private double tBillValue = Double.MAX_VALUE;
    private double warrantValue = Double.MAX_VALUE;
	private String fundCode;
	private String currency;
	
	/**
	 * Integer.MAX_VALUE means no id has been set.
	 */
	private int ddeId = Integer.MAX_VALUE;

	public int getDdeId()
	{
		return ddeId;
	}
	
	public double getCashBalance() { return cashBalance; }
	public String getCurrency() { return currency; }
	public String getFundCode() { return fundCode; }
	public double getExchangeRate() { return exchangeRate; }
	public double getTotalCashBalance() { return totalCashBalance; }
	public double getFxCashBalance() { return fxCashBalance; }
	public double getStockMarketValue() { return stockMarketValue; }
	public double getOptionMarketValue() { return optionMarketValue; }
	public double getFutureOptionMarketValue() { return futureOptionMarketValue; }
	public double getFuturePnl() { return futurePnl; }
	public double getRealizedPnl() {return realizedPnl; }
	public AccountSpec getAccountSpec() { return accountSpec; }
	/** the code of the account the values belong to */
	public String getAccountCode() { return accountSpec.getAccount(); }
	public String getTimeStamp() { return timeStamp; }
	public double getNetInterest() { return netInterest; }
	public double getNetLiquidation() { return netLiquidation; }
	
	public double getUnrealizedPnl() { return unrealizedPnl; }
	
	public double getMutualFundBalance() { return mutualFundBalance; }
	public double getNetDividend() { return netDividend; }
	public double getMFundValue() { return mFundValue; }
	public double getMMarketFundValue() { return mMarketFundValue; }
	public double getCorpBondValue() { return corpBondValue; }
	public double getTBondValue() { return tBondValue; }
	public double getTBillValue() { return tBillValue; }
	public double getWarrantValue() { return warrantValue; }
	public String getRequestId() { return requestId; }
	
	public void setRequestId( String s) { requestId = s; }
	
	public void setAccountSpec( AccountSpec a ) { accountSpec = a; }
	public void setCashBalance( double d) { cashBalance = d; }
	public void setCurrency(String currency) { this.currency = currency; }
	public void setFundCode(String fundCode) { this.fundCode = fundCode; }
	public void setDdeId( int ddeId )	{this.ddeId = ddeId;}

	public void setExchangeRate( double d) { exchangeRate = d; }
	public void setFutureOptionMarketValue( double d) { futureOptionMarketValue = d; }
	public void setFuturePnl( double d) { futurePnl = d; }
	public void setNetInterest( double d) { netInterest = d; }
	

	public void setNetLiquidation( double d) { netLiquidation = d; }
	public void setOptionMarketValue( double d) { optionMarketValue = d; }
	public void setRealizedPnl( double d) { realizedPnl = d; }
	public void setStockMarketValue( double d) { stockMarketValue = d; }
	public void setTimeStamp( String s) { timeStamp = s; }
	public void setTotalCashBalance( double d) { totalCashBalance = d; }
	public void setFxCashBalance( double d) { fxCashBalance = d; }
	public void setUnrealizedPnl( double d) { unrealizedPnl = d; }	


	public void setMutualFundBalance( double d) { mutualFundBalance = d; }
	public void setNetDividend(double d) { netDividend = d; }
	public void setMFundValue(double d) { mFundValue= d; }
	public void setMMarketFundValue(double d) { mMarketFundValue = d; }
	public void setCorpBondValue(double d) { corpBondValue = d; }
	public void setTBondValue(double d) { tBondValue = d; }
	public void setTBillValue(double d) { tBillValue = d; }
	public void setWarrantValue(double d) { warrantValue = d; }
	
	/**
	 * True only when the exchange rate is exactly 1 and the currency is not BASE; e.g. rate 1 with
	 * a null currency gives true, rate 1.1 gives false.
	 */
	public boolean isNonBaseCurrency()
	{
	    boolean baseCurrency = BASE_CURRENCY.equals( getCurrency());
	    return isExchangeRateOne() && ! baseCurrency;	    
	}
	
	/**
	 * Exact double comparison, so 0.9999999 counts as not one; an unset rate of MAX_VALUE is also
	 * not one.
	 */
	public boolean isExchangeRateOne()
	{
	    return 1 == getExchangeRate();
	}
	
	/**
	 * True when the cash balance has been set and is not exactly zero; -0.01 counts.
	 */
	public boolean hasCashBalance()
	{
	    return Double.MAX_VALUE != getCashBalance() && 0 != getCashBalance();
	}
	
	/**
	 * Unlike hasCashBalance, amounts under one in magnitude are ignored: 0.5 gives false, -1 gives
	 * true.
	 */
	public boolean isCashBalanceSignificant()
	{
	    return Double.MAX_VALUE != getCashBalance() &&  ( 1 <=  Math.abs( getCashBalance()  ));
	}

	/**
	 * Cash converted by this position's rate, e.g. 200 at a rate of 1.25 gives 250.
	 */
	public double getBaseCashBalance()
	{
		return cashBalance * exchangeRate;
	}
	
		
	/**
	 * Field-by-field copy through Object.clone: the doubles are duplicated, but the AccountSpec
	 * and strings are shared with the original.
	 */
	public AccountPosition copy() 
	{
	    try {
	        return (AccountPosition)super.clone();
	    } catch( CloneNotSupportedException e) {
	        // Cannot happen because the class implements Cloneable; wrapping it unchecked lets
	        // copy() declare no exception.
	        throw new RuntimeException( e); 
	    }	    
	}

	
	@Override
	public String toString()
	{		
		return "CurrencyPosition" 
	 	+ " [ m_requestId=" + requestId + ", "
	 	+ " m_currency=" + currency + ", "
    	+ " m_cashBalance="+cashBalance + ", "
    	+ " m_totalCashBalance=" + totalCashBalance + ", "
    	+ " m_fxCashBalance=" + fxCashBalance + ", "
    	+ " m_stockMarketValue=" + stockMarketValue + ", "
    	+ " m_optionMarketValue=" + optionMarketValue + ", "
    	+ " m_futureOptionMarketValue=" + futureOptionMarketValue + ", "
    	+ " m_futurePnl=" + futurePnl + ", "
    	+ " m_realizedPnl=" + realizedPnl + ", "
    	+ " m_unrealizedPnl=" + unrealizedPnl + ", "
		+ " m_fundBalance=" + mutualFundBalance + ", "
		+ " m_netDividend=" + netDividend + ", "
		+ " m_mFundValue=" + mFundValue + ", "
		+ " m_mMarketFundValue=" + mMarketFundValue + ", "
		+ " m_corpBondValue=" + corpBondValue + ", "
		+ " m_tBondValue=" + tBondValue + ", "
		+ " m_tBillValue=" + tBillValue + ", "
		+ " m_warrantValue=" + warrantValue + ", "
    	+ " m_netLiquidation=" + netLiquidation + ", "
    	+ " m_netInterest=" + netInterest + ", "
		+ " m_exchangeRate=" + exchangeRate + ", "
		+ " timeStamp=" + timeStamp + ", "
		+ " accountCode=" + accountSpec + ", "
		+ " m_ddeId="  + ddeId + "]" ;
	}

    /**
     * Builds the row from the formatted base value, then, unless AccountColumn.compactMode is set,
     * the detail values and the base value as text. Compact mode gives "V,"; otherwise "V,D,T", or
     * "V,,D,T" when showBaseValue adds an empty column.
     */
    public String toCsv( boolean showBaseValue)
    {
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append( formatBaseValue());
    	sb.append( ',');
    	if ( ! AccountColumn.compactMode)
    	{
    		if( showBaseValue) sb.append(',');
    		
    		final String detailValues = formatDetailValues();
    		sb.append( detailValues);
    		sb.append(',');
    		final String oppositeValue = formatBaseValueText();
    		sb.append( oppositeValue);
    	}
    	return sb.toString();
    }
    
	/**
	 * Asks QuoteManager for key 2 of this position in its own currency rather than the base
	 * currency.
	 */
	private String formatDetailValues()
	{
		final boolean useBaseCurrency = false;
		return trader.cm.QuoteManager.keyValue( 2, this, useBaseCurrency);
	}
    
    /**
     * Key 0 in this position's own currency, passed through MarketValueFormat.formatValue;
     * formatBaseValueText reads the same key but formats it as text instead.
     */
    private String formatBaseValue()
    {
    	final boolean useBaseCurrency = false;
		final String text = trader.cm.QuoteManager.keyValue( 0, this, useBaseCurrency);
		return MarketValueFormat.formatValue(text);
    }
    
	private String formatBaseValueText()
	{
		final boolean useBaseCurrency = false;
		final String text = trader.cm.QuoteManager.keyValue( 0, this, useBaseCurrency);
		return MarketValueFormat.formatText(text);
	}
	
    /**
     * Converts an amount from one currency to another using their exchange rates.
     */
    public static final double convertCurrency( double amountInBase, String fromCurrency, String toCurrency)
    {
        // An unset amount of MAX_VALUE is returned unchanged; a missing cache, or a missing
        // position for either currency, also yields MAX_VALUE.
        double result = amountInBase;
        
        if( Double.MAX_VALUE != amountInBase)
        {
            AccountCache pos = ClientContext.getInstance().getAccountManager().getAccountCache();
            if( null == pos) 
            {
                result = Double.MAX_VALUE;
            } else
            {
                AccountPosition fromPosition = pos.getPosition( fromCurrency);
                AccountPosition toPosition = pos.getPosition( toCurrency);
                if( null == toPosition || null == fromPosition) 
                {
                    result = Double.MAX_VALUE;
                } else
                {
                    // Goes through the base rate: 100 with a from-rate of 1.5 and a to-rate of
                    // 0.75 gives 100 * 1.5 / 0.75 = 200.
                    result = amountInBase * fromPosition.getExchangeRate()/toPosition.getExchangeRate();
                }
            }
        }
        
        return result;
    }
    
    /**
     * Sets the amounts back to the unset sentinel; the exchange rate, currency, fund code, account
     * spec, ids and time stamp keep their values.
     */
    public void resetValues()
    {
	    cashBalance = Double.MAX_VALUE;
	    totalCashBalance = Double.MAX_VALUE;
	    fxCashBalance = Double.MAX_VALUE;
	    stockMarketValue = Double.MAX_VALUE;
	    optionMarketValue = Double.MAX_VALUE;
	    futureOptionMarketValue = Double.MAX_VALUE;
	    futurePnl = Double.MAX_VALUE;
	    realizedPnl = Double.MAX_VALUE;
	    unrealizedPnl = Double.MAX_VALUE;
	    netLiquidation = Double.MAX_VALUE;
	    netInterest = Double.MAX_VALUE;
		mutualFundBalance = Double.MAX_VALUE;
		netDividend = Double.MAX_VALUE;
		mFundValue = Double.MAX_VALUE;
		mMarketFundValue = Double.MAX_VALUE;
		corpBondValue = Double.MAX_VALUE;
		tBondValue = Double.MAX_VALUE;
		tBillValue = Double.MAX_VALUE;
		warrantValue = Double.MAX_VALUE;
    }

    /**
     * Divides most amounts by howMany in place and leaves the exchange rate untouched; because
     * this is double division, zero gives infinities or NaN instead of an exception.
     */
    public void divideBy( int howMany )
    {
	    cashBalance /= howMany;
	    totalCashBalance /= howMany;
	    stockMarketValue /= howMany;
	    optionMarketValue /= howMany;
	    futureOptionMarketValue /= howMany;
	    futurePnl /= howMany;
	    realizedPnl /= howMany;
	    unrealizedPnl /= howMany;
	    netLiquidation /= howMany;
	    netInterest /= howMany;
		mutualFundBalance /= howMany;
		netDividend /= howMany;
		mFundValue /= howMany;
		mMarketFundValue /= howMany;
		corpBondValue /= howMany;
		tBondValue /= howMany;
		tBillValue /= howMany;
		warrantValue /= howMany;
    }

	/**
	 * Delegates to copy, so the declared CloneNotSupportedException is never thrown here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
}
