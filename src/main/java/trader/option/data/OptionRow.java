package trader.option.data;

import jclient.Instrument2;

import jcolumn.Layout;

import jtable.row.RowOwner;

import trader.common.data.table.TableRow;

/**
 * One side of an option chain row. A call row and a put row are linked to each other through their
 * counterpart fields.
 */
public class OptionRow extends TableRow {
    private OptionRow m_counterpart;
    private final boolean m_call;
    private final boolean m_second;
    final OptionTable m_optionTable;

    public OptionTable getOptionTable() { return (OptionTable) super.getOwner(); }
    
    public OptionRow getCounterpart() { return m_counterpart; }
    
    public boolean isSecond() { return m_second; }

    public void setCounterpart( OptionRow counterpart) { m_counterpart = counterpart; }
    

    /**
     * The optionTable argument is kept for the enabled check, while table goes to the superclass
     * as owner.
     */
    public OptionRow(OptionTable optionTable, OptionTable table, Instrument2 instrument, int width, boolean call, boolean second) {
    	super(table, instrument, width);
        m_optionTable = optionTable;
        m_call = call;
        m_second = second;
    }

    /**
     * A row is enabled only while its chain window is active and it has an instrument.
     */
    @Override
    public boolean isEnabled( Layout layout ) {
        return OptionTable.getOptionChain(m_optionTable).getWindow().isActive() && getInstrument()!=null;
    }

    @Override
    public void update() {
        super.update();
        setStyle( getDefaultStyle() );
    }

    public boolean isCall() { return m_call; }

	@Override
	public RowOwner getOwner() {
		return getOptionTable();
	}

    /** An option row belongs to the quote chain when it is the second of its pair: the quote's own side. */
    public boolean isQuoteChain() {
        return m_second;
    }

    /** An option is non-standard when its trading class is not its underlying's symbol (an adjusted option). */
    public boolean isNonStandard() {
        jclient.Instrument2 option = getInstrument();
        return option != null && option.getSecDef().getUnderlying() != null
                && !option.getTradingClass().equals(option.getSecDef().getUnderlying());
    }

    /** the row of the option's counterpart side (the call of a put, the put of a call) */
    public OptionRow getParentRow() {
        return m_counterpart;
    }
}
