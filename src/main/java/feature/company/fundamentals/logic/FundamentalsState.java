package feature.company.fundamentals.logic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import feature.company.fundamentals.types.FundamentalsKey;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.FundamentalsValue;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Represents a hierarchical snapshot of the fundamentals component.
 * Mutable by design, but must be copied before being stored in navigation history.
 */
public class FundamentalsState
{
	private static final String separator = "-";
    /**
     * Shared instance that is still mutable; copy it before changing anything.
     */
    public static final FundamentalsState empty = new FundamentalsState();
    /**
     * Maps FundamentalsKey to FundamentalsValue. put() stores null only when the key's default is
     * null.
     */
    private final Map values = new HashMap();
	/**
	 * Cached by hashCode(). Zero means not yet computed; it is reset whenever the contents change.
	 */
	private int hash;
    private Instrument2 quote;

	public FundamentalsState()
	{
		super();
	}

	public Instrument2 getQuote()
	{
		return quote;
	}

	public void setQuote( Instrument2 quote )
	{
		this.quote = quote;
		hash = 0;
	}
	/**
	 * Clears all the values.
	 */
	public void clear()
	{
		values.clear();
		hash = 0;
	}

	/**
	 * Copies all data in <code>other</code> to <code>this</code>.
	 * 
	 * @param other
	 *            the other state to copy data from.
	 */
	public void copyFrom( FundamentalsState other )
	{
		// Clearing first makes sure keys absent from other do not survive the copy.
		values.clear();
		// putAll copies references, so both states share the same value objects.
		values.putAll( other.values );
		this.quote = other.quote;
		hash = 0;
	}

	/**
	 * Puts the value for the given key. A null value is replaced by the
	 * key's default value.
	 * 
	 * @param key
	 *            the key identifying the new value to be put.
	 * @param value
	 *            a possibly null value.
	 */
	public void put( FundamentalsKey key, FundamentalsValue value )
	{
		// Because of this, get() returns null only for absent keys or keys whose default is null.
		value = value != null ? value : key.getDefault();
		values.put( key, value );
		hash = 0;
	}

	/**
	 * Gets the current value of <code>key</code>.
	 * 
	 * @param key
	 *            the key identifying the value.
	 * @return a possibly null value.
	 */
	public FundamentalsValue get( FundamentalsKey key )
	{
		return (FundamentalsValue) values.get( key );
	}

	/**
	 * Returns a copy of the current state. The values themselves are shared.
	 * 
	 * @return a copy of the state.
	 */
	public FundamentalsState copy()
	{
		final FundamentalsState result = new FundamentalsState();
		result.copyFrom( this );
		return result;
	}

	/**
	 * Returns the root type of this state.
	 * 
	 * @return the root type
	 */
	public FundamentalsType getRootType()
	{
		FundamentalsType result = (FundamentalsType) get( FundamentalsType.ROOT );
		// A missing root falls back to DEFAULT, so callers never see null here.
		result = result != null ? result : FundamentalsType.DEFAULT;
		return result;
	}

	/**
	 * Returns the parent type of this state.
	 * 
	 * @return the parent type
	 */
	public FundamentalsType getParentType()
	{
		return getRootType().getParent();
	}

	/**
	 * Returns true if the parent of the root type is one of the two active
	 * parent types and the client's entitlements contain the default value of
	 * the primary parent type.
	 * 
	 * @return true if the state is active
	 */
	public boolean isActive()
	{
		final FundamentalsType parent = getRootType().getParent();
		// Both parent types are gated on the PRIMARY_PARENT default entitlement, including
		// SECONDARY_PARENT.
		if ( parent == FundamentalsType.PRIMARY_PARENT || parent == FundamentalsType.SECONDARY_PARENT )
		{
			return ClientContext.getInstance().getEntitlements().contains( FundamentalsType.PRIMARY_PARENT.getDefault() );
		}
		else
		{
			return false;
		}
	}

	/**
	 * Builds a comparable key representation of the state.
	 * 
	 * @return the comparable key representation of the state.
	 */
	public String buildKey()
	{
		final StringBuffer buf = new StringBuffer();
		// quote must be set before calling; getSymbol() is invoked on it unconditionally.
		buf.append( quote.getSymbol() );
		for ( Iterator it = values.keySet().iterator(); it.hasNext(); )
		{
			final FundamentalsKey key = (FundamentalsKey) it.next();
			final FundamentalsValue value = (FundamentalsValue) values.get( key );
			// Null values are skipped. Only value codes are appended, not keys, and their order
			// follows HashMap iteration.
			if ( value != null )
			{
				buf.append( separator );
				buf.append( value.getCode() );
			}
		}
		return buf.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals( Object obj )
	{
		if ( obj == this )
		{
			return true;
		}

		if ( !( obj instanceof FundamentalsState ) )
		{
			return false;
		}

		FundamentalsState other = (FundamentalsState) obj;
		// Quotes are compared by reference, so equal states must hold the same Instrument2
		// instance.
		if ( this.quote != other.quote )
		{
			return false;
		}

		Map otherMap = other.values;
		// The size check lets the loop walk only this map's keys.
		if ( values.size() != otherMap.size() )
		{
			return false;
		}

		for ( Iterator it = values.keySet().iterator(); it.hasNext(); )
		{
			FundamentalsKey type = (FundamentalsKey) it.next();
			if ( !Log.equal( values.get( type ), otherMap.get( type ) ) )
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		if ( hash == 0 )
		{
			// The hash is derived from toString(), so quote must be set.
			hash = toString().hashCode();
		}
		return hash;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Uses the quote id rather than the symbol used in buildKey. Each value is followed by
		// "|"; with id "X" and values a and b this gives "Xa|b|".
		sb.append( quote.getId() );
		for (Iterator iter = values.keySet().iterator(); iter.hasNext();) {
			FundamentalsKey kind = (FundamentalsKey) iter.next();
			sb.append( values.get( kind ) ).append("|");
		}
		return sb.toString();
	}
}
