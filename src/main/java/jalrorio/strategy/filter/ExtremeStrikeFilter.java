/*
 * Adds low and high strike columns to the expiry-strike filter, in place of the shared-strike
 * column. collectSets resets the strike extremes and lets getValue record them during the base
 * passes. When trimming is on, it then drops the highest strike from the low set and the lowest
 * from the high set. matches keeps the inherited expiry test, then accepts a SecDef that the high
 * or the low strike resolver accepts.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnResolver;
import jsecdef.FilterColumns;
import jsecdef.SecDef;
import jsecdef.SecDefList;

public class ExtremeStrikeFilter extends ExpiryStrikeFilter {
    private final static ColumnIdEnum[] COLUMNS = {FilterColumns.NEAR_EXPIRY, FilterColumns.FAR_EXPIRY, FilterColumns.TYPE_CODE, FilterColumns.EXPIRY_SPREAD, FilterColumns.LOW_STRIKE, FilterColumns.HIGH_STRIKE, FilterColumns.LOCAL_SYMBOL};
    private double minStrike, maxStrike;
    /**
     * Governs only strike trimming; expiry trimming follows the inherited trimEdges(), which stays
     * true.
     */
    private boolean trimEdges;
    
    public ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }
    
    public ExtremeStrikeFilter() {
        this(true);
    }
    
    public ExtremeStrikeFilter(boolean trimEdges) {
        this.trimEdges = trimEdges;
    }
    
    protected boolean shouldTrimEdges() {
        return trimEdges;
    }
    
    public HashSet[] collectSets(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping, boolean eval) {
        // Reset before the base pass because getValue updates them; e.g. strikes {90, 100, 110}
        // give a low set {90, 100} and a high set {100, 110} after trimming.
        minStrike = Double.MAX_VALUE;
        maxStrike = Double.MIN_VALUE;
        HashSet[] sets = super.collectSets(secDefs, ctx, mapping, eval);
        if (shouldTrimEdges()) {
        	for(int i = 0; i < sets.length; i++) {
        		if(getColumns()[i] == FilterColumns.HIGH_STRIKE) {
        			sets[i].remove(new Double(minStrike));
        		} else if(getColumns()[i] == FilterColumns.LOW_STRIKE) {
        			sets[i].remove(new Double(maxStrike));
        		}
        	}
        }
        return sets;
    }
    
    public Object getValue(SecDef sd, ColumnIdEnum id, boolean eval) {
        if(id == FilterColumns.LOW_STRIKE || id == FilterColumns.HIGH_STRIKE) {
            // Contracts without a strike add nothing to either strike set and leave the extremes
            // untouched.
            if(!sd.getType().hasStrike())
                return null;
            if(minStrike > ((Double)sd.getColumnValue(ColumnIdEnum.STRIKE, eval)).doubleValue()) {
                minStrike = ((Double)sd.getColumnValue(ColumnIdEnum.STRIKE, eval)).doubleValue();
            }
            if(maxStrike < ((Double)sd.getColumnValue(ColumnIdEnum.STRIKE, eval)).doubleValue()) {
                maxStrike = ((Double)sd.getColumnValue(ColumnIdEnum.STRIKE, eval)).doubleValue();
            }   
            return sd.getColumnValue(ColumnIdEnum.STRIKE, eval);    
        }
        else
            return super.getValue(sd, id, eval);
    }
    
    public boolean matches(ChainContext ctx, SecDef sd) {
        // COLUMNS lacks the shared-strike column, so the inherited check reduces to the expiry OR
        // test.
        boolean result = super.matches(ctx, sd);
        if(!result) return false;
        
        ColumnResolver resolver1 = null;
        ColumnResolver resolver2 = null;
        for(int i = 0; i < getColumns().length; i++) {
            if(getColumns()[i] == FilterColumns.LOW_STRIKE)
                resolver1 = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
            else if(getColumns()[i] == FilterColumns.HIGH_STRIKE)
                resolver2 = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
        }
        // Without a high resolver the result stands; a missing low resolver accepts whatever the
        // high resolver rejected.
        if(resolver2 == null) return result;
        result = resolver2.accepts(sd);
        if(result) return true;
        
        if(resolver1 == null) return true;
        result = resolver1.accepts(sd);
        return result;
    }
}
