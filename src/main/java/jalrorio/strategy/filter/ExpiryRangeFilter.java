/*
 * Narrows futures to a near/far expiry range and gathers choice sets for near expiry, far expiry
 * and the spreads between them. collectSets resets the running lowest and highest expiry, then
 * lets the base pass call getValue for each SecDef and column, which records those extremes as a
 * side effect. It then trims the sets and pairs each near expiry with each far expiry into
 * spreads. matches accepts a SecDef that the near or the far resolver accepts.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;
import jalrorio.strategy.ExpirySpread;

import jfix.Contract2;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnResolver;
import jsecdef.FilterColumns;
import jsecdef.SecDef;
import jsecdef.SecDefList;

import jutils.Log;

import optionmodel.Expiry;

public class ExpiryRangeFilter extends ColumnFilter {
    private final static ColumnIdEnum[] COLUMNS = {FilterColumns.NEAR_EXPIRY, FilterColumns.FAR_EXPIRY, FilterColumns.EXPIRY_SPREAD};    
    /**
     * Lowest and highest expiry strings seen during the current collectSets pass, compared with
     * String.compareTo; null until the first SecDef with an expiry.
     */
    private String minExpiry, maxExpiry;
    
    public ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }
    
    protected boolean trimEdges() {
        return true;
    }
    
    protected boolean matchesType(Contract2 type, ColumnMapping mapping) {
        return type == Contract2.FUTURE;
    }
    
    protected boolean matchesType(Contract2 type) {
        return matchesType(type, null);
    }
    
    /**
     * A future passes on type alone only while the context has no local symbol; otherwise
     * matchesNamed goes on to compare the context's contract type and symbols.
     */
    protected boolean matchesContract(Contract2 type, ChainContext ctx) {
    	boolean result = matchesType(type);
    	if (!result) {
    		return false;
    	}
    	result = Log.isEmpty(ctx.getLocalSymbol());
    	if (result) {
    		return true;
    	}
    	return false;
    }
    
    public HashSet[] collectSets(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping, boolean eval) {
        // Reset before the base pass because getValue updates these; extremes left from an earlier
        // call would trim the wrong values.
        minExpiry = null;
        maxExpiry = null;
        HashSet[] sets = super.collectSets(secDefs, ctx, mapping, eval);
        HashSet nearSet = null, farSet = null, spreadSet = null;
        for(int i = 0; i < sets.length; i++) {
            if(getColumns()[i] == FilterColumns.NEAR_EXPIRY) {
                // The latest expiry is dropped from the near set and the earliest from the far
                // set; e.g. expiries {A, B, C} in compareTo order give near {A, B} and far {B, C}.
                if(trimEdges())
                    sets[i].remove(maxExpiry);
                
                nearSet = sets[i];   
            }
            else if(getColumns()[i] == FilterColumns.FAR_EXPIRY) {
                if(trimEdges())
                    sets[i].remove(minExpiry);
                
                farSet = sets[i];
            }
            else if(getColumns()[i] == FilterColumns.EXPIRY_SPREAD) {
                spreadSet = sets[i];
            }
        }
        // A subclass whose columns lack one of the three gets its sets back without spreads.
        if(nearSet == null) return sets;
        if(farSet == null) return sets;
        if(spreadSet == null) return sets;
        
        // an expiry that fails to parse leaves the previously parsed one in place
        Expiry rd = null;
        Expiry qd = null;
        java.util.Iterator itq = nearSet.iterator();
        while(itq.hasNext()) {
            try {
                qd = new Expiry((String)itq.next());
            }
            catch(Exception e) {
                Log.err(e);
            }
            // Every near and far pair is offered to ExpirySpread.create with the far expiry first;
            // pairs for which it returns null stay out of the spread set.
            java.util.Iterator itr = farSet.iterator();
            while(itr.hasNext()) {
                try {
                    rd = new Expiry((String)itr.next());
                }
                catch(Exception e) {
                    Log.err(e);
                }
                ExpirySpread spread = null;
                if(qd != null & rd != null)
                    spread = ExpirySpread.create(rd, qd);
                if(spread != null) 
                    spreadSet.add(spread);
            }
        }
        return sets;
    }
    
    /* overrides ColumnFilter match so that the two expiry columns match in an OR relationship
     * instead of an AND relationship.
     */
    public boolean matches(ChainContext ctx, SecDef sd) {
        ColumnResolver resolver1 = null;
        ColumnResolver resolver2 = null;
        for(int i = 0; i < getColumns().length; i++) {
            if(getColumns()[i] == FilterColumns.NEAR_EXPIRY)
                resolver1 = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
            if(getColumns()[i] == FilterColumns.FAR_EXPIRY)
                resolver2 = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
        }
        // A missing near resolver accepts everything; otherwise the far resolver is consulted only
        // when the near one rejects, and a missing far resolver then accepts.
        if(resolver1 == null) return true;
        boolean result = resolver1.accepts(sd);
        if(result) return true;
        
        if(resolver2 == null) return true;
        result = resolver2.accepts(sd);
        if(result) return true;
        return false;
    }
    
    public Object getValue(SecDef sd, ColumnIdEnum id, boolean eval) {
        // Both expiry columns read the SecDef's EXPIRY column, once for each column, so each
        // SecDef updates the extremes twice with the same value.
        if(id == FilterColumns.NEAR_EXPIRY || id == FilterColumns.FAR_EXPIRY) {
            Object value = sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
            if(value != null) {
                if(minExpiry != null) {
                    value = (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
                    if(((String)value).compareTo(minExpiry) < 0)
                        minExpiry = (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
                }
                else 
                    minExpiry = (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
                
                if(maxExpiry != null) {
                    value = (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
                    if(((String)value).compareTo(maxExpiry) > 0)
                        maxExpiry = (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
                }
                else 
                    maxExpiry = (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);
            }
            return sd.getColumnValue(ColumnIdEnum.EXPIRY, eval);    
        }
        else
            return sd.getColumnValue(id, eval);
    }
}
