package ixnorel;

import java.util.ArrayList;

/**
 * The legs of an API client's combo order, in the order the client gave them.
 */
public class LegList extends ArrayList<ComboLeg> {

	/** the index of the first leg with the contract id, -1 when none has it */
	public int indexOfConId( int conId) {
		for ( int i = 0; i < size(); i++ ) {
			// Duplicates are allowed; a later leg with the same id is never found.
			if ( get( i).getConId() == conId )
				return i;
		}
		return -1;
	}
}
