/*
 * Matches call and put SecDefs of the same series. isSameSeries compares underlying, expiry,
 * strike (exactly, with ==) and exchange, but not the right, so the call and the put of one strike
 * match. filterSpreads and createSpreads only test neighbouring defs, so they depend on defs of
 * one series lying next to each other. filterSpreads sorts with SecDefSorting.COMPARATOR first,
 * while createSpreads keeps the order it is given.
 */
package trader.option.data;

import java.util.ArrayList;
import java.util.Arrays;

import jalrorio.SecDefSorting;

import jsecdef.SecDef;
import jsecdef.SecDefList;

import jutils.Log;

public class OptionSpread {
    private SecDef m_callDef;
    private SecDef m_putDef;

    public SecDef getCallDef() {
        return m_callDef;
    }

    public SecDef getPutDef() {
        return m_putDef;
    }

    public OptionSpread( SecDef callDef, SecDef putDef) {
        m_callDef = callDef;
        m_putDef = putDef;
    }
    
    public static boolean isSameSeries( SecDef def1, SecDef def2) {
         return Log.isEqual( def1.getUnderlying(), def2.getUnderlying())
                 && Log.isEqual( def1.getExpiry(), def2.getExpiry())
                 && def1.getStrike() == def2.getStrike()
                 && Log.isEqual( def1.getExchange(), def2.getExchange());
    }
    
    @Override
    public String toString() {
    	return "call [" + getCallDef() + "],  put [" + getPutDef() + "]";
    }
    
    public static SecDefList filterSpreads( SecDefList secDefList, char sectype) {
        SecDef[] list = secDefList.getDefs();
        Arrays.sort( list, SecDefSorting.COMPARATOR);
        SecDefList spreads = new SecDefList();
        for (int i = 0, n = list.length; i < n; ++i) {
        	SecDef def1 = list[i];
        	SecDef def2 =  (i+1)<n? list[i+1]: SecDef.EMPTY;
        	// A right of '1' is taken as the call and '0' as the put, as createSpreads shows, and
        	// the two neighbours may come in either order.
        	boolean isSpread = def1.getRight() == '1' && def2.getRight() == '0' && isSameSeries(def1, def2)
        			|| def1.getRight() == '0' && def2.getRight() == '1' && isSameSeries(def1, def2); 
            if(isSpread) {
            	if(def1.getRight() == sectype) {
                	spreads.add(def1);
            	}
            	if(def2.getRight() == sectype) {
                	spreads.add(def2);
            	}
            	// Skips the partner so it cannot start a second pair; for example, sorted [C100,
            	// P100, C105] pairs C100 with P100, then tests C105 against SecDef.EMPTY, and with
            	// sectype '1' C100 is added from the first pair.
            	++i;
            }
        }
        return spreads;
    }

    public static OptionSpread[] createSpreads(SecDef[] defs) {
        ArrayList<OptionSpread> spreads = new ArrayList();
        for (int i = 0, n = defs.length; i < n; ++i) {
        	SecDef def1 = defs[i];
        	SecDef def2 =  (i+1)<n? defs[i+1]: SecDef.EMPTY;
        	if ( def1.getRight() == '1' && def2.getRight() == '0' && isSameSeries(def1, def2)) {
        		spreads.add( new OptionSpread(def1, def2));
        		++i;
        	} else if( def1.getRight() == '0' && def2.getRight() == '1' && isSameSeries(def1, def2)) {
        		spreads.add( new OptionSpread(def2, def1));
        		++i;
        	} else if (def1.getRight() == '1') {
        		if( def1.isFlexOption()) {
        			Log.warning( "Warning: not adding mismatched call (flex option? )" + def1);
        		} else {
        			spreads.add( new OptionSpread(def1, SecDef.EMPTY));
        		}
        	} else if (def1.getRight() == '0') {
        		if( def1.isFlexOption()) {
        			Log.warning( "Warning: not adding mismatched put (flex option?) " + def1);
        		} else {
        			spreads.add( new OptionSpread(SecDef.EMPTY, def1));
        		}
        	} else {
        		// Rights other than '0' and '1' are logged as errors and left out of the result.
        		Log.error("Error: invalid def " + def1);
        	}
        }
        return spreads.toArray( new OptionSpread[spreads.size()]);
    }
}
