package scanner;

import java.util.Vector;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * Class-container for contracts
 */
public class Contracts extends Vector
        implements ListOfXmlables, DontObfuscate {

    /**
     * Default constructor
     */
    public Contracts() {
        super();
    }

    /**
     * Creates a Contracts object with the specified initial size
     *
     * @param size new vector size
     */
    public Contracts( int size ) {

        super( size );
    }

    public Class getItemClass() {
        return Contract.class;
    }

    /**
     * Returns the element package name.
     */
    public String getPackageName() {
        return null;
    }

    /**
     * Finds the contract by contractId, legString and underComp.
     *
     * @param contractId contract id
     * @param legString  legs of the contract
     * @param underComp  under comp value of the contract
     * @return contract object or null
     */
    public Contract findContract( int contractId, String legString,
                                  String underComp ) {
        Contract retVal = null;
        // The first match wins. Legs and under comp are compared with Log.areEqual, which takes
        // null into account.
        for ( Contract contract : ( Iterable<Contract> )this ) {
			if( contractId == contract.getContractID() &&
                Log.areEqual( legString, contract.getLegs() ) &&
                Log.areEqual( underComp, contract.getUnderComp() ) ) {

                retVal = contract;
                break;
            }
        }
        return retVal;
    }

	/**
	 * Resets rank starting from zero.
	 */
	public void renumber() {
		// Ranks become 0 to size minus 1 in list order, so renumber again after reordering or
		// removing.
		for( int i = 0; i < size(); i++ ) {
			final Contract contract = ( Contract )get( i );
            contract.setRank( i );
		}
    }

	/**
	 * Removes a portion of contracts.
	 */
	public void removeRange( int fromIndex, int toIndex ) {
		// Widens the protected Vector method to public; fromIndex is included and toIndex is
		// excluded.
		super.removeRange( fromIndex, toIndex );
	}

	/** Sorts the contracts by the rank the scan gave them. */
	public void sort() {
		java.util.Collections.sort( this, new java.util.Comparator() {
			public int compare( Object a, Object b ) {
				return Integer.compare( ( ( Contract )a ).getRank(), ( ( Contract )b ).getRank() );
			}
		} );
	}
}
