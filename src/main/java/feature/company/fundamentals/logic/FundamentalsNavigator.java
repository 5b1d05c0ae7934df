package feature.company.fundamentals.logic;

import java.util.Stack;

import feature.company.fundamentals.types.DateSelection;
import feature.company.fundamentals.types.FundamentalsKey;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.FundamentalsValue;

import jclient.Instrument2;

import jutils.Log;

/**
 * Handles the management of the navigation history and overall state of the
 * fundamentals component.
 * <p>
 * Navigation happens when calling either <code>back()</code> or
 * <code>forward()</code>, in which cases it just traverses the history stack
 * and updates the owner with the corresponding values.
 * <p>
 * The current state is saved to the history whenever a value is set through
 * <code>setValue()</code>.
 */
public class FundamentalsNavigator
{
	/**
	 * Maximum number of back-stack entries. Pushing the eleventh entry drops the oldest.
	 */
	private static int MAX_HISTORY = 10;

	private final FundamentalsAdapter owner;

	/**
	 * The current <code>FundamentalsState</code>.
	 */
	private final FundamentalsState current;
	/**
	 * Last recorded state, pushed to the back stack when the next change differs from it. It is
	 * null after reset(), so the first change afterwards records no history.
	 */
	private FundamentalsState saved;
	private final Stack backStack = new Stack();
	private final Stack forwardStack = new Stack();

	public Stack getBackStack()
    {
	    return backStack;
    }

	public Stack getForwardStack()
    {
	    return forwardStack;
    }


    /**
	 * Creates a navigator for the given owner.
	 * 
	 * @param owner
	 *            the owner to be updated on changes.
	 */
	public FundamentalsNavigator( FundamentalsAdapter owner )
	{
		this.owner = owner;
		current = new FundamentalsState();
	}

	/**
	 * Returns the list of values for the given key.
	 * 
	 * @param key
	 *            the key to get the values for.
	 * @return the values of the key.
	 */
	public FundamentalsValue[] getValues( FundamentalsKey key )
	{
		// Root values come from the owner's selections; other keys use their own fixed values.
		return key == FundamentalsType.ROOT ? this.owner.getSelections() : key.getValues();
	}

	/**
	 * Sets the given value for the given key. If value is null, then the key's
	 * default value is set.
	 * 
	 * @param key
	 *            the key to set.
	 * @param value
	 *            a possibly null value.
	 */
	public void setValue( FundamentalsKey key, FundamentalsValue value )
	{
		value = value != null ? value : key.getDefault();
		FundamentalsKey[] children = null;
		// current is changed before the DATED check. If no date matches below, the root stays
		// changed but no history or update follows.
		current.put( key, value );
		if ( key == FundamentalsType.ROOT )
		{
			if ( value == FundamentalsType.DATED )
			{
				FundamentalsValue[] selections = owner.getSelections();
				// With no date chosen yet, the last DATED selection wins because the loop never
				// breaks. Otherwise only a selection equal to the current date is kept.
				boolean isCurrent = current.get( DateValue.KEY ) == null;
				DateValue newSelection = null;
				if ( selections != null && selections.length > 0 )
				{
					for ( int i = 0; i < selections.length; i++ )
					{
						FundamentalsValue selection = selections[ i ];
						if ( selection instanceof DateSelection )
						{
							DateSelection date = (DateSelection) selection;
							if ( date.getDate().getType() == FundamentalsType.DATED )
							{
								if ( isCurrent )
								{
									newSelection = new DateValue( date.getDate(),
											owner.getQuote() );
								}
								else
								{
									DateValue currentDate = (DateValue) current.get( DateValue.KEY );
									if ( currentDate != null && date.getDate().equals(
											currentDate.getDate() ) )
									{
										newSelection = new DateValue( date.getDate(),
												owner.getQuote() );
									}
								}
							}
						}
					}
				}
				// no valid date selected; nothing to do
				if ( newSelection == null )
				{
					return;
				}
				else
				{
					// Only the date key is treated as a child, so only it is refreshed below.
					children = new FundamentalsKey[] { newSelection.getKey() };
					current.put( newSelection.getKey(), newSelection );
				}
			}
			else
			{
				children = ( (FundamentalsType) value ).getChildren();
				for ( int i = 0; i < children.length; i++ )
				{
					// Only empty children are filled, so earlier child choices survive switching
					// the root.
					if ( Log.isEmpty( current.get( children[ i ] ) ) )
					{
						current.put( children[ i ], children[ i ].getDefault() );
					}
				}
			}
		}
		// Set every time so the equals() check below compares against the owner's current quote.
		current.setQuote( owner.getQuote() );

		// An unchanged state is not pushed, so setting the same value repeatedly does not grow the
		// history.
		if ( saved != null && !saved.equals( current ) )
		{
			backStack.push( saved );
			// crop the back stack
			if ( backStack.size() > MAX_HISTORY )
			{
				// Index 0 is the bottom of the Stack, so the oldest entry is discarded.
				backStack.remove( 0 );
			}
		}
		// A copy is stored so later mutation of current does not alter the history entry.
		saved = current.copy();
		// always remove the forward history when the history is
		// composed.
		forwardStack.clear();
		// The changed key is updated before its children.
		owner.update( key.getId() );
		if ( children == null )
		{
			return;
		}
		for ( int i = 0; i < children.length; i++ )
		{
			owner.update( children[ i ].getId() );
		}
	}

	/**
	 * @return true if the root value is set and equals the root's default
	 *         value.
	 */
	public boolean hasChanges()
	{
		FundamentalsValue root = getValue( FundamentalsType.ROOT );
		return root != null && root.equals( FundamentalsType.ROOT.getDefault() );
	}

	/**
	 * Returns the value for the given type.
	 * 
	 * @param key
	 *            the type to check for (dimension).
	 * @return the value for the type.
	 */
	public FundamentalsValue getValue( FundamentalsKey key )
	{
		return current.get( key );
	}

	/**
	 * Returns a snapshot version of the current state. It contains nested
	 * references to the actual values.
	 * 
	 * @return a fresh state object.
	 */
	public FundamentalsState snapshot()
	{
		return current.copy();
	}

	/**
	 * @return the root type of the current state.
	 */
	public FundamentalsType getPrimaryType()
	{
		return current.getRootType();
	}

	/**
	 * @return the parent state type of the current state.
	 */
	public FundamentalsType getParentType()
	{
		return getPrimaryType().getParent();
	}

	/**
	 * @return true if current state is active.
	 */
	public boolean isActive()
	{
		return current.isActive();
	}

	/**
	 * Stores a copy of the current state as the saved state.
	 */
	public void saveCurrent()
	{
		saved = current.copy();
	}

	/**
	 * Returns true if the current state is active and the owner reports the
	 * primary parent type as requested.
	 * 
	 * @return true if the current state is active and requested.
	 */
	public boolean isHasChanges()
	{
		boolean hasChanges = current.isActive();
		// isRequested is consulted only when the state is active.
		return hasChanges ? owner.isRequested( FundamentalsType.PRIMARY_PARENT ) : hasChanges;
	}

	/**
	 * Resets the navigator to its initial state.
	 */
	public void reset()
	{
		// Only history is cleared; current keeps its values.
		saved = null;
		backStack.clear();
		forwardStack.clear();
	}

	/**
	 * @return true if there are changes in the backstack.
	 */
	public boolean hasBack()
	{
		return !backStack.isEmpty();
	}

	/**
	 * @return true if there are changes in the forward stack.
	 */
	public boolean hasForward()
	{
		return !forwardStack.isEmpty();
	}

	/**
	 * Applies the values of the state at the top of the back stack. The
	 * previous state is pushed to the forward stack.
	 */
	public void back()
	{
		if ( backStack.isEmpty() )
		{
			return;
		}
		FundamentalsState state = (FundamentalsState) backStack.pop();

		// push the current state a the top of the forward stack.
		if ( saved != null )
		{
			// Pushes saved rather than current, which relies on saved mirroring current.
			forwardStack.push( saved );
		}
		saved = state;

		// now apply the state
		applyState( state );
	}

	/**
	 * Applies the values of the state at the top of the forward stack. The
	 * previous state is pushed to the back stack.
	 */
	public void forward()
	{
		if ( forwardStack.isEmpty() )
		{
			return;
		}
		FundamentalsState state = (FundamentalsState) forwardStack.pop();

		// push the current state a the top of the back stack.
		if ( saved != null )
		{
			backStack.push( saved );
		}
		saved = state;

		// now apply the state
		applyState( state );
	}

	/**
	 * Goes back within the stack until <code>state</code> is found inside it.
	 * The current state and the skipped states are pushed to the forward
	 * stack. If <code>state</code> is not contained in the stack, all states
	 * are moved to the forward stack and nothing is applied.
	 * 
	 * @param state
	 *            the state to come back to.
	 */
	public void goBackTo( FundamentalsState state )
	{
		// Copied before the loop because applyState() overwrites current.
		FundamentalsState currentState = current.copy();
		while ( !backStack.isEmpty() )
		{
			FundamentalsState popped = (FundamentalsState) backStack.pop();

			// also push other state to the forward stack.
			saved = popped;
			if ( state.equals( saved ) )
			{
				if ( currentState != null )
				{
					// Pushed after the skipped states, so the next forward() returns to the state
					// left here.
					forwardStack.push( currentState );
				}
				applyState( popped );
				return;
			}

			if ( saved != null )
			{
				forwardStack.push( saved );
			}
		}
	}

	/**
	 * Goes forward within the stack until <code>state</code> is found inside
	 * it. The current state and the skipped states are pushed to the back
	 * stack. If <code>state</code> is not contained in the stack, all states
	 * are moved to the back stack and nothing is applied.
	 * 
	 * @param state
	 *            the state to go forward to.
	 */
	public void goForwardTo( FundamentalsState state )
	{
		FundamentalsState currentState = current.copy();
		while ( !forwardStack.isEmpty() )
		{
			FundamentalsState popped = (FundamentalsState) forwardStack.pop();

			// also push other state to the back stack.
			saved = popped;
			if ( state.equals( saved ) )
			{
				if ( currentState != null )
				{
					backStack.push( currentState );
				}
				applyState( popped );
				return;
			}

			if ( saved != null )
			{
				backStack.push( saved );
			}
		}
	}

	/**
	 * Applies the given state to the GUI and current state objects.
	 * <code>saved</code> is assumed to be <code>state</code>.
	 * 
	 * @param state
	 *            the state to be applied.
	 */
	private void applyState( FundamentalsState state )
	{
		Instrument2 currentQuote = current.getQuote();
		FundamentalsValue currentDate = current.get( FundamentalsType.ROOT );
		FundamentalsValue newDate = state.get( FundamentalsType.ROOT );
		// The owner gets a new quote only when the instance differs.
		if ( currentQuote != state.getQuote() )
		{
			owner.setQuote( state.getQuote() );
		}
		// Copied before the updates so the owner reads the new values.
		current.copyFrom( state );
		// ROOT is refreshed only when the root value or quote instance changed; children are
		// always refreshed.
		if ( currentDate != newDate
				|| currentQuote != state.getQuote() )
		{
			owner.update( FundamentalsType.ROOT.getId() );
		}
		// A null root falls back to the ROOT default. The cast assumes root values are
		// FundamentalsType.
		newDate = newDate != null ? newDate : FundamentalsType.ROOT.getDefault();
		FundamentalsKey[] children = ( (FundamentalsType) newDate )
				.getChildren();
		if ( children == null )
		{
			return;
		}
		for ( int i = 0; i < children.length; i++ )
		{
			owner.update( children[ i ].getId() );
		}
	}
}
