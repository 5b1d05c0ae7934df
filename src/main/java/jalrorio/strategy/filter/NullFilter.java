/*
 * Rejects every SecDef in matches and collects no column values; collectSets instead returns a
 * single set holding all values the context supplies for the mapping. Through the base filter,
 * only standard and alternate SecDefs are kept, and only while the context has no local symbol.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;

import jfix.Contract2;

import jsecdef.ColumnIdEnum;
import jsecdef.FilterColumns;
import jsecdef.SecDef;
import jsecdef.SecDefList;

public final class NullFilter extends ColumnFilter {
    private final static ColumnIdEnum[] COLUMNS = {FilterColumns.ALL_VALUES};
    
    public Object getValue(SecDef sd, ColumnIdEnum id, boolean eval) {
        return null;
    }
    
    protected boolean matchesType(Contract2 type, ColumnMapping mapping) {
        return false;
    }
    
    public HashSet[] collectSets(SecDefList secDefs, ChainContext ctx, ColumnMapping mapping, boolean eval) {
        return new HashSet[]{new HashSet(ctx.getAllValues(mapping))};
    }
    
    public boolean matches(ChainContext ctx, SecDef sd) {
        return false;
    }
    
    public ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }
}
