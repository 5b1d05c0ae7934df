/*
 * Holds the rows of an option chain as a DataTable. Each option pair becomes two OptionRows linked
 * as counterparts, and each pair added is recorded in a set that containsPair, collectPairs and
 * collectInstruments read and that reset clears. Combos, separators and pair groups are added as
 * row pairs too. Selecting a row that has an instrument reports that instrument to the owning
 * OptionChain.
 */
package trader.option.data;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

import jclient.Combo;
import jclient.Instrument2;
import jclient.Row;

import trader.common.data.table.ColumnsMgr;
import trader.common.data.table.DataTable;
import trader.common.data.table.RowMgr;
import trader.common.data.table.SeparatorRow;
import trader.common.data.table.TableRow;
import trader.option.OptionChain;
import trader.option.gui.PairGroupRow;

public class OptionTable extends DataTable {
    private final OptionChain m_optionChain;
    private final Set<OptionPair> m_pairs = new HashSet();

    public boolean isChainActive() {
        return m_optionChain.getWindow().isActive();
    }
    
    public OptionTable(ColumnsMgr ccm, OptionChain optionChain) {
    	super(ccm);
        // Gives the column manager a reference back to this table;
        // OptionTableColumns.rebuildColumns refreshes the table only when it can reach one.
        ccm.setTable(this);
        m_optionChain = optionChain;
    }

    public void addPair(OptionPair pair, int width, boolean expanded, boolean makeBold) {
        // While the table is showing, no rows are added and the pair is not recorded either.
        if( isShowing()) return;
        OptionRow first = createRow( pair.getCall(), expanded, makeBold);
        OptionRow second = createRow( pair.getPut(), expanded, makeBold);
        // Each row points at the other, which OptionRow.getCounterpart and getParentRow return.
        first.setCounterpart(second);
        second.setCounterpart(first);
        addRowPair( first, second, width );
        m_pairs.add( pair );
        registerRow( first );
        registerRow( second );
    }
    
    public void onVolatilityToggle() {
    	refreshRows();
    }

    private OptionRow createRow( Instrument2 inst, boolean expanded, boolean makeBold) {
        return new trader.option.data.OptionRow( this, this, inst, 100, expanded, makeBold);
    }

    public int addCombo( Instrument2 inst, Combo cmb ) {
        // The combo gets a row on both sides, and the int returned by registering an instrument
        // row locator is passed to addRowPair as its third argument.
        int callWidth = addRowPair( new TableRow( this, cmb ), new TableRow( this, cmb ), registerInstrumentRow( inst ) );
        cmb.addListener( new ComboRowListener( this, cmb ) );
        return callWidth;
    }

    private int registerInstrumentRow( Instrument2 instrument ) {
        return registerRow( new InstrumentRowLocator( this, instrument ) );
    }

    public boolean containsPair( OptionPair pair ) {
        return m_pairs.contains( pair );
    }

    @Override
    public void reset() {
        super.reset();
        super.removeAllRows();
        m_pairs.clear();
    }

    public void collectPairs( Collection collection ) {
        collection.addAll( m_pairs );
    }

    public void addSeparator(int width) {
        addRowPair( new SeparatorRow(), new SeparatorRow(), width );
    }

    public void addPairGroup(PairGroupRow pairs, int width) {
        addRowPair( pairs, pairs, width );
        super.addGroup(pairs);
        // Each pair in the group is recorded, so containsPair and collectInstruments treat grouped
        // pairs like single ones.
        for (OptionPair pair : (Iterable<OptionPair>) pairs) {
            m_pairs.add(pair);
        }
    }

    public int getInstrumentRowCount() {
        int count = 0;
        for( int i = 0; i < getRowCount(); ++i) {
            // Counts only rows whose cell at column 0 has an instrument.
            if( getRowAt( i, 0).getInstrument() != null) {
                ++count; 
            }
        }
        return count;
    }

    public void collectInstruments(Collection instruments) {
        if (m_pairs == null) {
            return;
        }
        // Iterates a HashSet, so the order in which instruments are added is unspecified; a side
        // whose isValid is false is skipped.
        for (OptionPair pair : m_pairs) {
        	if (pair.getCall().isValid()) {
                instruments.add( pair.getCall() );
        	}
        	if (pair.getPut().isValid()) {
                instruments.add( pair.getPut() );
        	}
        }
    }
    
    // Intentionally does nothing for the option table.
    @Override
    protected void installComponent(JTable parentTable, Component component) {
    }

    @Override
    protected void onSelectionChanged(HashSet rowSet, RowMgr rowMgr, int index) {
        super.onSelectionChanged( rowSet, rowMgr, index );
        Row row = rowMgr.getRow(index);
        // A null row, or a row without an instrument, changes only the selection and is not
        // reported to the chain.
        if ( row!=null && row.getInstrument()!=null) {
            m_optionChain.onInstrumentSelected( row.getInstrument() );
        }
    }

    /**
     * Lets OptionRow, in the same package, reach the chain, as its isEnabled does.
     */
    static OptionChain getOptionChain(OptionTable table) {
        return table.m_optionChain;
    }
}
