package feature.evrule;

import generictick.TickFields;

import jclient.ClientUbInterface;
import jclient.Instrument2;
import jclient.InstrumentHolder;

import jfix.Contract2;

import jutils.Log;

import trader.common.InstrumentFilter;

import com.ib.jolt.ref.asx.AsxEconValues;

import feature.evrule.CalculationError.ErrorType;
import feature.evrule.EconomicValue.ConvertionType;

public class ConversionService {
	
	/**
	 * The calculator is a shared singleton, so every call on it below is synchronized on that
	 * instance.
	 */
	private final AsxEconValues				calculator;
	private final RuleApplier					rule;
	private final ClientUbInterface			listener;
	
	public ConversionService() {
		calculator = AsxEconValues.getInstance();
		rule = new RuleAdapter();
		// One listener per service, so isSubscribed and unsubscribe match exactly what fetchValue
		// registered.
		listener = new NoOpListener();
	}

	public RuleKey parseKey( String key) {
		// An empty key maps to the shared EMPTY instance, so RuleKey.isEmptyKey recognises it.
		if ( !Log.isEmpty( key) ) {
			return RuleKey.parse( key);
		}
		return RuleKey.EMPTY;
	}
	
	/**
	 * Returns value of the MARKET_RATE field.
	 */
	public double fetchValue( Instrument2 contract) {
		double val = contract.getTicks().getMarketRate().getValue();
		// MAX_VALUE means no rate has arrived yet. Subscribing asks for the tick, but the sentinel
		// is still returned this time, so callers must retry later.
		if ( val == Double.MAX_VALUE ) {
			contract.getListeners().add( TickFields.MARKET_RATE, listener);
		} 
		return val;
	}

	/**
	 * Determines if the client is already listening to the given contract for the
	 * market rate tick.
	 * @return true if the APP is already linstening to the contract, else false.
	 */
	public boolean isSubscribed(Instrument2 contract) {
		return contract.getListeners().contains( TickFields.MARKET_RATE, listener);
	}

	/**
	 * Checks if a contract has a valid market rate.
	 */
	public boolean hasValidValue(Instrument2 instrument) {
		// This may subscribe the instrument as a side effect through fetchValue.
		if ( InstrumentFilter.DEFAULT.accept( instrument) ) {
			double val = fetchValue( instrument);
			return val != Double.MAX_VALUE;
		} 
		return false;
	}
	
	/**
	 * Unsubscribes the listener from the market rate tick of the holder's instrument.
	 */
	public void unsubscribe(InstrumentHolder holder) {
		holder.getInstrument().getListeners().remove( TickFields.MARKET_RATE, listener);
	}

	/**
	 * Returns <code>true</code> if a definition exists for the given name.
	 * 
	 * @param key
	 *          The rule key.
	 */
	public boolean applyRule( RuleKey key) {
		return rule.apply( key);
	}
	
	/**
	 * Converts the value of the result into its monetary value.
	 * 
	 * @param instrument The instrument of the value.
	 * @param quote Passed to the conversion if the instrument has a date.
	 * @param rule The conversion rule to apply.
	 * @param result The conversion result.
	 * 
	 */
	public void convertQuote( Contract2 instrument, double quote, RuleKey rule,	ConversionResult result) {
		// Reads the result's value and writes its monetary value. Dated instruments use the quote
		// as the date argument.
		if ( instrument.hasDate() ) {
			monetaryToQuoteAt( quote, rule, result);
		} else {
			monetaryToQuote( rule, result);
		}
	}
	
	/**
	 * Converts the monetary value of the result into its value.
	 * 
	 * @param instrument The instrument of the value.
	 * @param quote Passed to the conversion if the instrument has a date.
	 * @param rule The conversion rule to apply.
	 * @param result The conversion result.
	 * 
	 */
	public void convertMonetary( Contract2 instrument, double quote, RuleKey rule,
			ConversionResult result) {
		// Reads the result's monetary value and writes its value. Dated instruments use the quote
		// as the date argument.
		if ( instrument.hasDate() ) {
			quoteToMonetaryAt( quote, rule, result);
		} else {
			quoteToMonetary( rule, result);
		}
	}

	/**
	 * Convenience method to create a quote value conversion for an instrument.
	 * 
	 * @param instrument The instrument providing the context for the conversion.
	 * @param mv The monetary value to convert to quote value.
	 */
	public ConversionResult createConversion( Instrument2 instrument, double mv) {
		// Non-convertible instruments give null rather than an empty result.
		if ( instrument.isConvertible() ) {
			ConversionResult res = new ConversionResult();
			res.setMonetaryValue( mv);
			if ( instrument.getContract().hasDate() ) {
				// The instrument's own date is passed as the date argument here.
				quoteToMonetaryAt( instrument.getDate(), instrument.getRuleKey(),	res);
			} else {
				quoteToMonetary( instrument.getRuleKey(), res);
			}
			return res;
		}
		return null;
	}
	
	//---------------------------------------------------------------------
	// Internals
	//---------------------------------------------------------------------
	
	private void quoteToMonetary( RuleKey rule, ConversionResult result) {
			// Only the invalid-rule and algorithm error types are set below. Any failure is
			// recorded in the result and nothing is thrown.
			try {
				double mv = result.getMonetaryValue();
				String product = rule.getName();
				String maturity = rule.getSuffix();
				final double price;
				synchronized (calculator) {
					price = calculator.priceFromYield( mv, product, maturity);
				}
				// Only this direction accepts a zero input.
				validateResult( result.getMonetaryValue(), price, true);
				result.setValue( price);
			} catch (IllegalArgumentException e) {
				result.setError( new ErrorInfo( e.getMessage(),
						ErrorType.INVALID_RULE));
			} catch (Exception e) {
				result.setError( new ErrorInfo( e.getMessage(),
						ErrorType.ALGORITHM_ERROR));
			}
			// The type is set even after a failure, because describe uses it to choose the
			// message.
			result.setConversionType( ConvertionType.QUOTE_TO_MONETARY_VALUE);
	}

	private void monetaryToQuote( RuleKey rule, ConversionResult result) {
			try {
				double price = result.getValue();
				String product = rule.getName();
				String maturity = rule.getSuffix();
				final double yield;
				synchronized (calculator) {
					yield = calculator.yieldFromPrice( price, product, maturity);
				}
				// A zero input price is rejected, so a zero value ends as ALGORITHM_ERROR.
				validateResult( result.getValue(), yield, false);
				result.setMonetaryValue( yield);
			} catch (IllegalArgumentException e) {
				result.setError( new ErrorInfo( e.getMessage(),
						ErrorType.INVALID_RULE));
			} catch (Exception e) {
				result.setError( new ErrorInfo( e.getMessage(),
						ErrorType.ALGORITHM_ERROR));
			}
			// This is set on success and on failure alike.
			result.setConversionType( ConvertionType.MONETARY_TO_QUOTE_VALUE);
	}

	private void quoteToMonetaryAt( double date, RuleKey rule, ConversionResult result) {			
		try {
			double mv = result.getMonetaryValue();
			String product = rule.getName();
			String maturity = rule.getSuffix();
			final double price;
			synchronized (calculator) {
				// The same error classification applies as in quoteToMonetary.
				price = calculator.priceWithAccrual( mv, date, product, maturity);
			}
			// Unlike the undated variant, a zero monetary value is rejected here.
			validateResult( result.getMonetaryValue(), price, false);
			result.setValue( price);
		} catch (IllegalArgumentException e) {
			result.setError( new ErrorInfo( e.getMessage(),
					ErrorType.INVALID_RULE));
		} catch (Exception e) {
			result.setError( new ErrorInfo( e.getMessage(),
					ErrorType.ALGORITHM_ERROR));
		}
		result.setConversionType( ConvertionType.QUOTE_TO_MONETARY_VALUE);
	}

	private void monetaryToQuoteAt( double date, RuleKey rule, ConversionResult result) {
		try {
			double price = result.getValue();
			String product = rule.getName();
			String maturity = rule.getSuffix();
			final double rate;
			synchronized (calculator) {
				rate = calculator.rateFromPrice( price, date, product, maturity);
			}
			// A zero input price is rejected.
			validateResult( result.getValue(), rate, false);
			result.setMonetaryValue( rate);
		} catch (IllegalArgumentException e) {
			result.setError( new ErrorInfo( e.getMessage(),
					ErrorType.INVALID_RULE));
		} catch (Exception e) {
			result.setError( new ErrorInfo( e.getMessage(),
					ErrorType.ALGORITHM_ERROR));
		}
		result.setConversionType( ConvertionType.MONETARY_TO_QUOTE_VALUE);
	}

	/**
	 * Throws when the input is zero (unless allowed) or the output is negative, infinite, NaN,
	 * MAX_VALUE or MIN_VALUE. MIN_VALUE is the smallest positive double, not the most negative
	 * one.
	 */
	private void validateResult( double fx, double lastTrdPrc, boolean allowZeroFx)
			throws ArithmeticException {
		boolean valid = ( ((fx != 0) || allowZeroFx)
				&& lastTrdPrc != Double.MAX_VALUE
				&& lastTrdPrc != Double.MIN_VALUE
				&& lastTrdPrc >= 0
				&& !Double.isInfinite( lastTrdPrc)
				&& !Double.isNaN( lastTrdPrc) );
		if ( !valid) {
			throw new ArithmeticException( "Failed to calculate for:" + fx
					+ ", result is:" + lastTrdPrc);
		}
	}
	

}
