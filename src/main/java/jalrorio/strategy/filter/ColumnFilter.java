package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;
import jalrorio.ColumnSetPanel;
import jalrorio.ComboColumnCell;

import jfix.Contract2;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnResolver;
import jsecdef.SecDef;
import jsecdef.SecDefList;

import jutils.Log;

/**
 * Matches SecDefs against the resolvers of the columns returned by getColumns.
 * Collects the values of these columns for matching SecDefs and visits combo cells with these ColumnIds.
 * Subclasses generally override getColumns, matchesType() and matches().
 * Implementation of matches does an 'AND' of all columns in getColumns. OR functionality is
 *    implemented in subclasses.
 * Subclasses can override collectSets and visitCells to provide more complex functionality.
 */
public abstract class ColumnFilter {
    /**
     * Shared instances reused by every caller; subclasses that keep per-call state reset it at the
     * start of collectSets.
     */
    public static final RowSelector ALL_ROWS = new AllRowsSelector();
    public static final ColumnFilter NULL_FILTER = new NullFilter();
    public static final ColumnFilter STRIKE_FILTER_ON = new StrikeFilter(true);
    public static final ColumnFilter STRIKE_FILTER_OFF = new StrikeFilter(false);
    public static final ColumnFilter EXPIRY_STRIKE_FILTER = new ExpiryStrikeFilter();
    public static final ColumnFilter EXPIRY_FILTER = new ExpiryFilter(false /* skipEmptyExpiry*/, false /*shouldMatchType */);
    public static final ColumnFilter EXPIRY_FILTER_SKIP = new ExpiryFilter(false /* skipEmptyExpiry*/, true /*shouldMatchType */ );
    public static final ColumnFilter EXPIRY_FILTER_ALT = new ExpiryFilter(false /* skipEmptyExpiry*/, false /*shouldMatchType */);
    public static final ColumnFilter EXTREME_STRIKE_FILTER = new ExtremeStrikeFilter();
    public static final ColumnFilter EXPIRY_RANGE_FILTER = new ExpiryRangeFilter();
    public static final ColumnFilter SINGLE_LEG_FILTER = new SingleLegFilter();
    public static final ColumnFilter COMBO_FILTER = new ComboFilter();
    public static final ColumnFilter COMPOUND_FILTER = new CompoundFilter();
    public static final ColumnFilter CALL_FILTER = new CallFilter();
    public static final ColumnFilter PUT_FILTER = new PutFilter();
    public static final ColumnFilter DIVIDEND_FILTER = new DividendFilter();
    public static final ColumnFilter NO_OP_FILTER = new NoOpFilter();

    
    /**
     * The order of this array is the order of the sets returned by collectSets and of the cells
     * visited by visitCells.
     */
    public abstract ColumnIdEnum[] getColumns();
    
    // AND of the resolvers of all columns; a column without a resolver ends the check with a match
    public boolean matches(ChainContext ctx, SecDef sd) {
        for(int i = 0; i < getColumns().length; i++) {
            ColumnResolver resolver = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
            if(resolver == null)
                return true;
            else 
                if(!resolver.accepts(sd)) 
                    return false;
        }
        return true;
    }


    
    /* Matches the contract type and, where the context names them, both symbols
     * of a SecDef against the context.
     */
    protected boolean matchesNamed(Contract2 type, String symbol, String localSymbol, ColumnMapping mapping, ChainContext ctx) {
    	// A type accepted by matchesContract passes without any symbol check. Otherwise the
    	// context must be of the same contract type, and each symbol the context names must equal
    	// the SecDef's.
    	boolean result = matchesContract(type, ctx);
    	if (!result) {
    		if (ctx.getContractType() == type) {
    			result = matchesType(type, mapping);
    			if (result) {
    				// An empty context symbol places no constraint on symbol.
    				result = Log.isEmpty(ctx.getSymbol());
    				if (!result) {
    					if (ctx.getSymbol().equals(symbol)) {
    						result = Log.isEmpty(ctx.getLocalSymbol());
    					} else {
    						// A named context symbol that differs rejects at once, before the
    						// local symbol is looked at.
    						return false;
    					}
    				} else {
    					result = Log.isEmpty(ctx.getLocalSymbol());
    				}
    				// Reached only with a non-empty context local symbol, which must equal
    				// localSymbol.
    				if (!result) {
    					if (ctx.getLocalSymbol().equals(localSymbol)) {
    						result = true;
    					} else {
    						result = false;
    					}
    				}
    			}
    		} else {
    			result = false;
    		}
    	}
    	return result;
    }
    
    protected boolean matchesContract(Contract2 type, ChainContext ctx) {
    	return matchesType(type);
    }
    
    /**
     * Keeps every row the column checks let through.
     */
    public final SecDefList filter(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping) {
    	return filter(secDefs, ctx, mapping, ALL_ROWS);
    }
    
    public final SecDefList filter(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping, RowSelector rows) {        
    	SecDefList newDefs = new SecDefList();
        for(SecDef def : secDefs) {
            // A SecDef of the one-argument matchesType is kept outright when the context has no
            // local symbol, skipping matches() and the row selector.
            boolean result = matchesType(def.getType());
            if (result) {
                if (Log.isEmpty(ctx.getLocalSymbol())) {
                    newDefs.add(def);
                    continue;
                }
            }
            // Otherwise the named check, the column AND and the row selector run in this order,
            // each only if the one before passed.
            result = matchesNamed(def.getType(), def.getSymbol(), def.getLocalSymbol(), mapping, ctx);
            if(!result)
                continue;
            result = matches(ctx, def);
            if(!result)
                continue;
            result = rows.accepts(def);
            if(result)
                newDefs.add(def);
        }
        return newDefs;
    }

    
    /**
     * Default for filters without their own type: only STANDARD and ALTERNATE contracts.
     */
    protected boolean matchesType(Contract2 type) {
        if(type == Contract2.STANDARD || type == Contract2.ALTERNATE) 
            return true;
        else 
            return false;
    }
    
    
    /*
     * Accepts one SecDef at a time, examines each of its ColumnIds and if appropriate adds the value
     * for that ColumnId to the appropriate HashSet. A subclass can override this to provide other
     * functionality - for example to maintain other data structures related to a particular kind of
     * secdef set filtering.
     */
    public HashSet[] collectSets(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping, boolean eval) {
        // One set per column, at the same index as in getColumns; with no SecDefs all sets stay
        // empty.
        HashSet[] colSets = new HashSet[getColumns().length];
        for(int i = 0; i < colSets.length; i++)
            colSets[i] = new HashSet();
        
        for(SecDef sd : secDefs) {
            for(int i = 0; i < colSets.length; i++) {
            	// A SecDef failing the named check adds to no set.
            	boolean result = matchesNamed(sd.getType(), sd.getSymbol(), sd.getLocalSymbol(), mapping, ctx);
            	if (!result) {
            		continue;
            	}
                // getValue runs once per column per SecDef, in column order, so subclasses may
                // update running state there. Null values are dropped, so no set holds null.
                Object value = getValue(sd, getColumns()[i], eval);
                if(value != null) 
                    colSets[i].add(value);
                
            }
        }
        return colSets;
    }
    
    public abstract Object getValue(SecDef sd, ColumnIdEnum id, boolean eval);
    
    protected abstract boolean matchesType(Contract2 type, ColumnMapping mapping);
    
    
    /**
     * Columns without a cell in the panel are skipped; a cell found is expected to be a
     * ComboColumnCell.
     */
    public void visitCells(ColumnSetPanel colSetpanel, Visitor vx) {
        for (int i = 0; i < getColumns().length; i++) {
        	 ComboColumnCell myCell = (ComboColumnCell) colSetpanel.getCells().getCell(getColumns()[i]); 
             if (myCell != null) 
                 vx.visit(myCell);
        }
    }
}
