/*
 * Extends the expiry range filter to strike-bearing contracts as well as futures, adding type
 * code, local symbol and a shared-strike column. During collectSets, getValue remembers the first
 * expiry seen for each strike and flags strikes met again with another expiry; the shared-strike
 * set is then replaced by the flagged strikes. SecDefs with type code '2' add no type code.
 * matches requires the inherited expiry test and, when one exists, the shared-strike resolver.
 */
package jalrorio.strategy.filter;

import java.util.HashMap;
import java.util.HashSet;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;

import jfix.TypeCodes;
import jfix.Contract2;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnResolver;
import jsecdef.FilterColumns;
import jsecdef.SecDef;
import jsecdef.SecDefList;

public class ExpiryStrikeFilter extends ExpiryRangeFilter {
    private final static ColumnIdEnum[] COLUMNS = {FilterColumns.NEAR_EXPIRY, FilterColumns.FAR_EXPIRY, FilterColumns.TYPE_CODE, FilterColumns.EXPIRY_SPREAD, FilterColumns.SHARED_STRIKE, FilterColumns.LOCAL_SYMBOL};
    private HashMap strikeExpiries;
    private HashSet flaggedStrikes;
    
    public ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }
    
    /**
     * Also reached through the inherited one-argument matchesType, so the fast path in filter
     * accepts strike types too.
     */
    protected boolean matchesType(Contract2 type, ColumnMapping mapping) {
        boolean result = type.hasStrike();
        if (!result) {
        	result = type == Contract2.FUTURE;
        }
        return result;
    }
    
    public HashSet[] collectSets(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping, boolean eval) {
        strikeExpiries = new HashMap();
        flaggedStrikes = new HashSet();
        // Both structures are rebuilt before the base pass fills them through getValue.
        HashSet[] sets = super.collectSets(secDefs, ctx, mapping, eval);
        
        for(int i = 0; i < getColumns().length; i++) {
            // getValue returns every strike, so this swap keeps only strikes listed under at least
            // two expiries; e.g. strike 100 at expiries X and Y is kept, strike 105 at X alone is
            // not.
            if(getColumns()[i] == FilterColumns.SHARED_STRIKE) 
                sets[i] = flaggedStrikes;
        }
        return sets;
    }
    
    /* Strikes seen with more than one expiry are collected in flaggedStrikes.
     */
    public Object getValue(SecDef sd, ColumnIdEnum id, boolean eval) {
        if(id == FilterColumns.SHARED_STRIKE) {
            Double strike = (Double)sd.getColumnValue(ColumnIdEnum.STRIKE, eval);
            String expiry = (String)strikeExpiries.get(strike);
            if(expiry != null && !expiry.equals(sd.getColumnValue(ColumnIdEnum.EXPIRY, eval))) {
                flaggedStrikes.add(strike);
                return strike;
                
            }
            if(expiry == null)
                strikeExpiries.put(strike, (String)sd.getColumnValue(ColumnIdEnum.EXPIRY, eval));
            return strike;
        }
        else if(id == FilterColumns.TYPE_CODE) 
            return (sd.getTypeCode() == '2') ? null : TypeCodes.format(sd.getTypeCode());
        else if(id == FilterColumns.LOCAL_SYMBOL)
            return sd.getLocalSymbol();
        else 
            return super.getValue(sd, id, eval);
    }
    
    public boolean matches(ChainContext ctx, SecDef sd) {
        boolean result = super.matches(ctx, sd);
        if(!result) return false;
        
        ColumnResolver resolver1 = null;
        for(int i = 0; i < getColumns().length; i++) {
            if(getColumns()[i] == FilterColumns.SHARED_STRIKE)
                resolver1 = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
        }
        // With no shared-strike resolver the expiry result stands.
        if(resolver1 == null) return result;
        result = resolver1.accepts(sd);
        
        return result;
    }
    
}
