package feature.yieldoptimizer.tables;

import java.util.ArrayList;

import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;

/**
 * A row of an optimizer table: one portfolio instrument with its legs, the legs' ratios and ids,
 * the high and low legs picked from them, and its weighted yield.
 */
public class OptimizerRow extends Row {
    private final OptimizerTableModel table;
    private Instrument2 key;
    private Instrument2 highLeg;
    private Instrument2 lowLeg;
    private ArrayList ratios = new ArrayList();
    private ArrayList legIds = new ArrayList();
    private ArrayList legs = new ArrayList();
    /**
     * Integer.MAX_VALUE marks a yield not yet known; isRetained then keeps the row on neither
     * side.
     */
    private int yield = Integer.MAX_VALUE;
    private int level;
    private boolean listed;
    private boolean live;
    /**
     * A new row stays pending until setPending(false) is called.
     */
    private boolean pending = true;

    public OptimizerRow(OptimizerTableModel table) {
        this.table = table;
    }

    public OptimizerTableModel getTable() {
        return table;
    }

    /** the row's instrument: its contract once known, else the portfolio key it was made for */
    public Instrument2 getInstrument() {
        // A contract, once set, takes precedence over the key, so the instrument changes when
        // details arrive.
        return getContract() != null ? getContract() : key;
    }

    void setKey(Instrument2 key, int level) {
        this.key = key;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** the contract the row shows; a contract from a details response takes the key's place */
    public void setContract(Instrument2 contract) {
        // A Contract becomes the row's contract; any other instrument replaces the key, and a null
        // clears the key.
        if (contract instanceof Contract) {
            setContract((Contract) contract);
        } else {
            key = contract;
        }
        // The update fires only while the row is in the table; a detached row or a null table
        // fires nothing.
        if (table != null) {
            int index = table.indexOfRow(this);
            if (index >= 0) {
                table.fireTableRowsUpdated(index, index);
            }
        }
    }

    public Instrument2 getHighLeg() {
        return highLeg;
    }

    public void setHighLeg(Instrument2 highLeg) {
        this.highLeg = highLeg;
    }

    public Instrument2 getLowLeg() {
        return lowLeg;
    }

    public void setLowLeg(Instrument2 lowLeg) {
        this.lowLeg = lowLeg;
    }

    public ArrayList getRatios() {
        return ratios;
    }

    public void setRatios(ArrayList ratios) {
        // The list is kept as given, not copied, so later changes by the caller show in the row;
        // the same holds for the leg ids and legs.
        this.ratios = ratios;
    }

    public ArrayList getLegIds() {
        return legIds;
    }

    public void setLegIds(ArrayList legIds) {
        this.legIds = legIds;
    }

    public ArrayList getLegs() {
        return legs;
    }

    public void setLegs(ArrayList legs) {
        this.legs = legs;
    }

    /** the weighted yield; Integer.MAX_VALUE when none is known */
    public int getYield() {
        return yield;
    }

    public void setYield(int yield) {
        this.yield = yield;
    }

    public boolean isListed() {
        return listed;
    }

    public void setListed(boolean listed) {
        this.listed = listed;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * A listed row stays on a side while it still has a yield that places it there: a negative
     * yield on the primary side (0), a positive one on the secondary side (1).
     */
    public boolean isRetained(int side) {
        if (yield == Integer.MAX_VALUE) {
            return false;
        }
        // Side 0 keeps rows with a positive yield, any other side those with a negative one; a
        // yield of 0 is kept on neither.
        return side == 0 ? yield > 0 : yield < 0;
    }
}
