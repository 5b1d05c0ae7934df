/*
 * Pairs the call and put instruments of one option line, and puts Instrument2.EMPTY in place of a
 * missing side so neither getter returns null. Equality and hashing go by the keys of the two
 * sides. Ordering goes through compare, which compares the SecDef of each pair's call, or of its
 * put when the call is EMPTY, using the given SecDefComparator. compareTo and compareWith both use
 * SecDefSorting.COMPARATOR.
 */
package trader.option.data;

import jclient.Instrument2;

import jalrorio.SecDefComparator;
import jalrorio.SecDefSorting;

import jsecdef.SecDef;

import jutils.Log;

public class OptionPair implements Comparable {
    private Instrument2 m_call;
    private Instrument2 m_put;

    public Instrument2 getCall() { return m_call; }
    public Instrument2 getPut() { return m_put; }

    public OptionPair( Instrument2 call, Instrument2 put) {
        m_call = call != null? call: Instrument2.EMPTY;
        m_put = put != null? put: Instrument2.EMPTY;
    }
    
    @Override
    public String toString() {
        return "call [" + getCall() + "],  put [" + getPut() + "]";
    }
    
    @Override
    public int hashCode() {
        // Sums the hash codes of the two keys, so pairs that are equal by both keys hash alike, as
        // the HashSet in OptionTable needs.
        return m_call.getKey().hashCode() + m_put.getKey().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if( obj == this) return true;
        if( !(obj instanceof OptionPair)) return false;
        OptionPair other = (OptionPair) obj;
        return  Log.isEqual( m_call.getKey(), other.m_call.getKey())
                && Log.isEqual( m_put.getKey(), other.m_put.getKey());
    }

    public String getSymbol() {
        return getCall().isValid()? getCall().getSymbol(): getPut().getSymbol();
    }

    public Instrument2 getMainInstrument() {
        return getCall() != Instrument2.EMPTY? getCall(): getPut();
    }
    
    public int compareWith(OptionPair other) {
    	return compare( this, other, SecDefSorting.COMPARATOR);
    }

    public static int compare(OptionPair pair1, OptionPair pair2, SecDefComparator comparator) {
    	SecDef def1 = (!pair1.getCall().equals(Instrument2.EMPTY)? pair1.getCall(): pair1.getPut() ).getSecDef();
    	SecDef def2 = (!pair2.getCall().equals(Instrument2.EMPTY)? pair2.getCall(): pair2.getPut() ).getSecDef();
		return comparator.compareDefs( def1, def2);
	}

	@Override
    public int compareTo(Object obj) {
		// The cast means that comparing with anything other than an OptionPair throws
		// ClassCastException.
		return compareWith( (OptionPair) obj);
	}
}
