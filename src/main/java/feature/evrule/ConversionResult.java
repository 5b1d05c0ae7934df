/*
 * Holds the outcome of one conversion: a quote value and a monetary value, each Double.MAX_VALUE
 * until set, the direction of the conversion, and an optional error. A caller creates it empty or
 * through of, fills it with the setters, then checks hasValue or hasError before formatting the
 * value or describing the failure.
 */
package feature.evrule;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.tag.MessageTags;

import feature.evrule.CalculationError.ErrorType;
import feature.evrule.EconomicValue.ConvertionType;

/**
 * A conversion result that assumes successful calculation when it is created.
 * Calculating the monetary value is assumed to be successful if a value other 
 * than MAX_VALUE is set.
 * Creating an ErrorInfo marks a failure.
 *
 */
public final class ConversionResult {

	/**
	 * Double.MAX_VALUE marks the value as unset; hasValue tests only this field, never
	 * monetaryValue.
	 */
	private double value = Double.MAX_VALUE;
	public double getValue() { return value; }
	
	private double monetaryValue = Double.MAX_VALUE;
	public double getMonetaryValue() { return monetaryValue; }
	
	private ConvertionType conversionType;
	public ConvertionType getConversionType() { return conversionType; }

	// successful if null
	private ErrorInfo error;
	public ErrorInfo getError() { return error; }
	
	//---------------------------------------------------------------------
	// API
	//---------------------------------------------------------------------

	public boolean hasValue() { 
		return value != Double.MAX_VALUE; 
	}
	
	public boolean hasError() { 
		// A null error means success; any non-null ErrorInfo counts as failure, whatever its type.
		return !ErrorInfo.isNull( error); 
	}
	
	public void setValue( double value) {
		this.value = value;
	} 
	
	public void setMonetaryValue( double monetaryValue) {
		this.monetaryValue = monetaryValue;
	} 
	
	public void setConversionType( ConvertionType conversionType) {
		this.conversionType = conversionType;
	}
	
	public void setError( ErrorInfo e) {
		this.error = e;
	}
	
	//---------------------------------------------------------------------
	// Factory methods
	//---------------------------------------------------------------------
	
	public static ConversionResult of( double value) {
		// The unset marker yields null instead of a result, so callers must check for null.
		if ( value != Double.MAX_VALUE ) {
			ConversionResult res = new ConversionResult();
			res.setValue( value);
			return res;
		} else {
			return null;
		}
	}
	
	//---------------------------------------------------------------------
	// Formatters
	//---------------------------------------------------------------------

	/**
	 * Returns a formated value for the conversion result.
	 * If no value is available, returns null.
	 */
	public String format( double fx) {
		if ( hasValue() ) {
			// The value is scaled before formatting, e.g. value 2.5 with fx 4 formats 10.0.
			return Log.format(value * fx);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns null when there is no error; otherwise the error type is checked first, then the
	 * conversion direction picks which number appears in the message.
	 */
	public String describe( RuleKey rule, MarketRules mrules) {
		if (hasError()) {
			if (getError().getErrorType() == ErrorType.INVALID_RULE) {
				return MessageTags.INVALID_RULE.format( new String[] { rule.getName() });
			}
			// For this direction the monetary value is the input, so it is shown, formatted by the
			// market rules.
			if (conversionType == ConvertionType.QUOTE_TO_MONETARY_VALUE) {
				String money = mrules.formatValue(monetaryValue);
				return MessageTags.RULE_VALUE.format( new String[] { rule.getName(), money });
			}
			if (conversionType == ConvertionType.MONETARY_TO_QUOTE_VALUE) {
				String amount = Log.format(value);
				return MessageTags.RULE_VALUE.format( new String[] { rule.getName(), amount });
			}
			// Reached when conversionType matches neither branch, including when it was never set
			// and is null.
			Log.error("Unexpected conversion type/erorr combination:" + toString());
			return MessageTags.RULE_FAILED.format( new String[] { rule.getName(), "?" });
		}
		return null;
	}
}
