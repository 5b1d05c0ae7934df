/*
 * Models an order attribute that holds a monetary amount for monetary contracts and derives a
 * share quantity from it. Both visibility and enabling require a MONETARY contract and a monetary
 * value type of 50 from AttributeReader. Text is parsed through the cell's market rule when one
 * exists, and the result must be positive. computeShares and updateValue write the monetary value
 * and share quantity back into Attributes, with Double.MAX_VALUE marking an empty value. The
 * divisor is the instrument price that getShares returns.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.DoubleAttribute;
import norrivio.attribs.holder.AttributeReader;

import java.awt.Component;
import java.text.NumberFormat;

import jclient.Cell;
import jclient.Instrument2;
import jclient.MarketData;

import ixnorel.ApiErrors;

import jfix.Contract2;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;
import jibtypes.OptionKey;

import jmarketrules.MarketRule;

import jutils.Log;

import trader.common.PriceParser;
import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;

public class MonetaryValueShares extends DoubleAttribute
{
	public static final MonetaryValueShares INSTANCE = new MonetaryValueShares();
	
	public static String formatValue(double value)
	{
		return numberFormat.format(value);
	}
	
	public MonetaryValueShares()
	{
		super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, null, DefaultLocationTag.MONETARY_VALUE_SHARES);
	}

	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
		if(cell.getContractType() != Contract2.MONETARY)
			return false;
		
		// Any type other than 50 hides the attribute before the superclass checks run.
		int isMonetaryVolume = AttributeReader.monetaryValueType(cell, attributes);		
		if(isMonetaryVolume != 50)
			return false;
		
		return super.isVisibleFor(cell, attributes, context);
	}


	@Override
	public boolean isEnabledFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
		if(cell.getContractType() != Contract2.MONETARY)
			return false;
		
		int isMonetaryVolume = AttributeReader.monetaryValueType(cell, attributes);		
		// Unlike isVisibleFor, enabling never consults the superclass.
		if(isMonetaryVolume == 50)
			return true;
		
		return false;
	}

	@Override
	protected void validate(double value, Cell cell, OptionKey optionKey) throws ScanException
	{
		validatePositive(value);		
	}
	
	@Override
	public void validateText(String text, Cell cell, Attributes attributes) throws ScanException
	{
		double value = parse(text, cell);
		validatePositive(value);
	}

	private void validatePositive(double value) throws ScanException
	{
		// Zero and negative values are rejected, and so is Double.MAX_VALUE. Because parse returns
		// that value for blank text, an empty entry fails with the same error.
		if(value <= 0)
			throw new ScanException(ApiErrors.ERROR_428.getMessage());
		
		if(value == Double.MAX_VALUE)
			throw new ScanException(ApiErrors.ERROR_428.getMessage());
	}
	
	@Override
	protected double parse(String text, Cell cell) throws ScanException
	{
		MarketRule marketRule = cell.getMarketRule();
		// Blank text leaves this default in place, and validatePositive then rejects it.
		double value = Double.MAX_VALUE;
		
		if(Log.hasText(text))
		{
			if(marketRule != null)
			{
				value = PriceParser.parse(marketRule, text, null, cell, true);
				// The parsed value is checked against the market rule before it is returned;
				// checkPrice is given no parent component.
				marketRule.checkPrice(value, (Component) null);
			}
			else
			{
				value = super.parse(text, cell);
			}
		}

		return value;
	}

	@Override
	public String format(MarketRule marketRule, Cell cell)
	{
		return numberFormat.format(getDoubleValue());
	}

	/**
	 * Computes the share quantity from the monetary value and the instrument price.
	 * If either is missing, both values are cleared to {@link Double#MAX_VALUE}.
	 * @param cell
	 * @param attributes
	 */
	public void computeShares(Cell cell, Attributes attributes)
	{
		// Orders whose state is read-only keep their stored values.
		if(cell.getOrderState().isReadOnly())
			return;

		// For type 49 no share quantity applies, so it is cleared.
		if(AttributeReader.monetaryValueType(cell, attributes) == 49)
		{
	    	attributes.setShareQuantity(Double.MAX_VALUE);
			return;
		}
			
		double shares = getShares(cell);
		if(shares != Double.MAX_VALUE && attributes.getMonetaryValue() != Double.MAX_VALUE) 
		{
			// Example: a monetary value of 1000 and a price of 25 give 40, which is then passed
			// through the market rule's convertQuantity when a rule exists.
			double value = attributes.getMonetaryValue()/shares;
			MarketRule marketRule = cell.getMarketRule();
        	if(marketRule != null)
        		value = marketRule.convertQuantity(value);
        
        	attributes.setShareQuantity(value);
		}
		else
		{
			// When either the price or the amount is missing, both fields are cleared together, so
			// no stale quantity remains beside a cleared amount.
			attributes.setMonetaryValue(Double.MAX_VALUE);
			attributes.setShareQuantity(Double.MAX_VALUE);
		}
	}

	double getShares(Cell cell)
	{
		// Stays Double.MAX_VALUE when the instrument is undefined or its market data has no price.
		// Otherwise the result is the price itself, which computeShares uses as the divisor.
		double shares = Double.MAX_VALUE;
		boolean hasPrice;
		if(Instrument2.isUndefined(cell.getInstrument()))
		{
			hasPrice = false; 
		}
		else
		{
			MarketData marketData = cell.getInstrument().getMarketData();
			hasPrice = marketData.hasPrice();
		}
		
		if(hasPrice)
		{
			MarketData marketData = cell.getInstrument().getMarketData();
			shares = marketData.getPrice();
		}
		
		return shares;
	}

	public void updateValue(Cell cell)
	{
		if(cell.getContractType() == Contract2.MONETARY)
		{
			// Type '1' keeps the monetary value and clears only the share quantity. Type '2'
			// clears the amount when there is no price, and otherwise recomputes the shares.
			if(cell.getMonetaryValueType()=='1')
			{
				cell.getAttributes().setShareQuantity(Double.MAX_VALUE);
				return;
			}
			if(cell.getMonetaryValueType()=='2')
			{
				if(getShares(cell) == Double.MAX_VALUE)
				{
					cell.getAttributes().setMonetaryValue(Double.MAX_VALUE);
					return;
				}
				computeShares(cell, cell.getAttributes());
				return;
			}
		}
		// Non-monetary contracts and any other value type clear both fields.
		cell.getAttributes().setMonetaryValue(Double.MAX_VALUE);
		cell.getAttributes().setShareQuantity(Double.MAX_VALUE);
	}

	/**
	 * Shared by formatValue and format. format ignores its arguments and prints the stored double
	 * with this format.
	 */
	public static NumberFormat numberFormat = new MoneyFormat(MarketRule.DEFAULT_PRECISION);

}
