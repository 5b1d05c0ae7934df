/*
 * Position listener that reacts to an ES futures position. It rewrites that position's U field,
 * replaces the execution index entries for the position's account and contract with one entry of
 * quantity 1, and tells the user how to open the dialog. The confirm and cancel callbacks do
 * nothing.
 */
package pelbetec.privatehk;

import java.lang.reflect.Field;
import java.util.ArrayList;

import talrenex.Position;
import talrenex.PositionEntry;
import talrenex.PositionKey;
import talrenex.PositionListener;

import jfix.Contract2;

import jutils.Log;

class EsTradeUpdater implements PositionListener {
    final EsTradeAction owner;

    EsTradeUpdater(EsTradeAction owner) {
        this.owner = owner;
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }

    public void onPositionChanged(Position pos, boolean change) {
        // Positions of any other type or symbol pass through untouched; the do-while(false)
        // wrapper runs the body at most once.
        do if (pos.getSecType() == Contract2.FUT && "ES".equals(pos.getSymbol())) {
            try {
                // overwrite field "U" of the ES trade by reflection
                Field f = pos.getClass().getDeclaredField("U");
                f.setAccessible(true);
                f.set(pos, "MIBSX");
                PositionKey key = new PositionKey(pos.getAccount(), pos.getContractId());
                PositionEntry rml = new PositionEntry(key);
                rml.set("Quantity", "1");
                final ArrayList l = EsTradeAction.getCurrentContext().getServer()
                        .getExecutions()
                        .getIndex()
                        .getEntries(key);
                l.clear();
                l.add(rml);
                owner.getTarget().write("ES FUT trade updated. Please use right click in trades window to access SizeOpMod dialog");
            }
            catch (Exception ex) {
                // Any exception from reflection or from the index lookup is logged and not
                // rethrown; steps already done are not undone.
                Log.error(ex);
            }
        } while (false);
    }
}
