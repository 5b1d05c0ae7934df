package trader.common.data.table;

import jclient.Instrument2;
import jclient.Row;

import jcolumn.Layout;

import jtable.row.RowOwner;

/**
 * A row of a data table: one side of a table line, owned by its table, with the width (columns)
 * it spans and the style it is drawn in.
 */
public class TableRow extends Row {
    public static final int DEFAULT_STYLE = 0;

    private final RowOwner owner;
    private final Instrument2 instrument;
    private final Object source;
    private final int width;
    private int style = DEFAULT_STYLE;

    public TableRow(RowOwner owner, Instrument2 instrument, int width) {
        // A null instrument leaves the row without a contract rather than throwing.
        super(instrument == null ? null : instrument.getContract());
        this.owner = owner;
        this.instrument = instrument;
        // The origin is the instrument itself here; the combo constructor keeps the combo instead.
        this.source = instrument;
        this.width = width;
    }

    /** A row that shows a combo: its contract is the combo's. */
    public TableRow(RowOwner owner, jclient.Combo combo) {
        // The combo must not be null; its instrument may be, leaving the row without a contract.
        super(combo.getInstrument() == null ? null : combo.getInstrument().getContract());
        this.owner = owner;
        this.instrument = combo.getInstrument();
        this.source = combo;
        // A combo row always spans one column.
        this.width = 1;
    }

    @Override
    public Instrument2 getInstrument() {
        return instrument;
    }

    public RowOwner getOwner() {
        return owner;
    }

    /** the instrument or combo the row was made for */
    public Object getOrigin() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getDefaultStyle() {
        // The default style is the constant, whatever setStyle has set.
        return DEFAULT_STYLE;
    }

    /** A row may be acted on (traded, selected) when it holds an instrument. */
    public boolean isEnabled(Layout layout) {
        // The layout is not consulted; the instrument alone decides.
        return getInstrument() != null;
    }

    /** The row's values changed: its owner shows it anew. */
    public void update() {
        // A row without an owner is never shown again through update.
        if (owner != null) {
            owner.onRowChanged(this);
        }
    }
}
