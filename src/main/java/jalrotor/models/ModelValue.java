package jalrotor.models;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import feature.configure.ConfigValue;

import jutils.Log;

/**	This class holds the model values of an account */

public class ModelValue implements Comparable<ModelValue> {

	/**	Format to apply to model value */
	protected static final NumberFormat VALUE_FORMAT = new DecimalFormat( "#,##0.0");
	
	private final String accountId;
	private final ConfigValue config;
	
	/**
	 * Maps each model name to this account's Double value in that model.
	 */
	private final Map	values = new HashMap();
	/**
	 * Cached sum of values. Zero means not yet computed, so it is recomputed on the next fraction
	 * request.
	 */
	private double	total;

	public String getAccount() {
		return this.accountId;
	}
	
	public String getLabel() {
		return config.toString();
	}
	
	public ModelValue( String accountId) {
		this.accountId = accountId;
		this.config = ConfigValue.create( this.accountId, true);
		
	}
	
	/** Return the value of the given account in the given model */
	public double getValue( String model) {
		Double	value = (Double) values.get( model);
		if ( value == null) 
			return 0.0;
		return value.doubleValue();
	}
	
	/** Return the percent allocation of the given account for the given model */
	public String getPercent( String column) {
		return Log.format( getFraction( column) * 100., VALUE_FORMAT);
	}
	
	/** Return the fraction allocated to the given model; the total is cached until a value changes */
	public double getFraction( String column) {
		
		// When all values sum to zero, the total is recomputed on every call.
		if (total == 0.) {
			for ( Double value : (Collection<Double>) values.values() ) {
				total += value.doubleValue();
			}
		}
		
		// With no value at all, every fraction is 0 rather than a division by zero.
		if ( Log.isZero( total) )
			return 0;
		else
			return getValue( column) / total;
	}
	
	/** Set the value of the specified model */
	public void setValue( String model, double value) {
		// Resetting the total invalidates the cached sum, so the next fraction includes this
		// value.
		total = 0;
		values.put( model, value);
	}
	
	public int compareByLabel(ModelValue that) {
		
		// Returns 1 whenever the other value is a CashValue, whatever the labels.
		if (that instanceof CashValue)
			return 1;
		
		return this.getLabel().compareTo( that.getLabel() );
	}
	
	public int compareTo( ModelValue that) {
		return compareByLabel( that);
	}

}
