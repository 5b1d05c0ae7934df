package trader.option.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jtable.row.RowOwner;

import trader.common.data.table.TableRow;
import trader.option.data.OptionPair;

/**
 * One line of a chain table that stands for a group of pairs (an expiry, say) and spans both the
 * call and the put side.
 */
public class PairGroupRow extends TableRow implements Iterable<OptionPair> {
    private final String title;
    private final List<OptionPair> pairs;

    public PairGroupRow(RowOwner owner, String title, List<OptionPair> pairs, int width) {
        // The null leaves the row without data of its own; its title and pairs describe it.
        super(owner, null, width);
        this.title = title;
        // A copy: later changes to the caller's list do not change the group.
        this.pairs = new ArrayList<>(pairs);
    }

    public Iterator<OptionPair> iterator() {
        return pairs.iterator();
    }

    @Override
    public String toString() {
        return title;
    }
}
