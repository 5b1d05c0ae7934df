package scanner;

import jclient.ClientContext;

import jfix.VolType;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * A scanner parameter group of values.
 */
public class ComboSetting extends Setting
        implements Cloneable, DontObfuscate {

    private static final String DISPLAY_VOLATILITY_AS = "Display volatility as";

    private ValueList m_valueList;

    /**
	 * Returns schema definition.
	 *
	 * @return value list
	 */
	public ValueList getValueList() {
		return m_valueList;
	}

	/**
	 * Adds the value, bound to this setting's key, to the list.
	 * Null values are ignored.
	 */
	public void addValue( SettingValueList list, Value value ) {
		if( value == null )
		    return;
		list.add( value.toSettingValue( this.getKey() ) );
	}

	/**
	 * Returns first value or, for the "Display volatility as" setting with two
	 * values, the value chosen by the current volatility type.
	 *
	 * @return value or null
	 */
	public Value selectValue() {

		if( m_valueList == null || m_valueList.isEmpty() )
			return null;

		/*
		 * Volatility combo has two options; pick the one matching the
		 * current volatility type.
		 */
		final int index;


		// Only this setting name picks its value from the session; any other name always gets the
		// first value.
		if( Log.areEqual( DISPLAY_VOLATILITY_AS, getName() ) ) {

            if( m_valueList.size() == 2 ) {

                final boolean volTypePercent = Log.areEqual(
                        ClientContext.getInstance().getSession().getScannerSettings().getVolType(),
                        VolType.PERCENT );

                // Index 1 is taken for a percent volatility type, otherwise index 0; lists that
                // are not exactly two long fall back to 0.
                index = volTypePercent ? 1 : 0;


            } else {
                index = 0;
            }

		} else {
			index = 0;
		}

		return ( Value )m_valueList.get( index );
    }

	/**
	 * Returns a copy.
	 */
	public Object clone() {
		ComboSetting clone = ( ComboSetting )super.clone();

		// The value list is cloned so that the copy and the original do not share it.
		clone.m_valueList = m_valueList == null ? null : ( ValueList )m_valueList.clone();

		return clone;
	}
}
