package trader.option.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jclient.Instrument2;

import jsecdef.SecDef;

import trader.option.OptionContext;
import trader.option.data.OptionPair;
import trader.option.data.OptionTable;

/**
 * Fills the option chain panel's table with the page's chain: one line a strike of an expiry and
 * trading class, its call on the left and its put on the right, anew whenever the chain or the
 * choice of its selectors changes.
 */
class ChainRowsLoader implements PropertyChangeListener {
    private final OptionContext model;
    private final OptionChainPanel panel;

    ChainRowsLoader(OptionContext model, OptionChainPanel panel) {
        this.model = model;
        this.panel = panel;
        // A change to either the chain or the selectors' choice reloads every line.
        model.addPropertyChangeListener(OptionContext.CHAIN, this);
        model.addPropertyChangeListener(OptionContext.SELECTION, this);
    }

    public void propertyChange(PropertyChangeEvent event) {
        load();
    }

    void load() {
        OptionTable table = panel.getRowModel();
        // The chain must have at least one underlying, and the view is refreshed for the first.
        // With an empty array this throws.
        panel.refreshView(model.getChainModel().getUnderlyings()[0]);
        for (OptionPair pair : pairs(model.getSelectedDefinitions())) {
            // Pairs are added after the refresh, in the key order that pairs returns.
            table.addPair(pair, 1, false, false);
        }
    }

    /** the definitions as call and put pairs, by expiry, trading class and strike; a missing side is the empty contract */
    static List<OptionPair> pairs(List<SecDef> definitions) {
        Map<String, Instrument2[]> lines = new TreeMap<>();
        for (SecDef def : definitions) {
            // The strike is zero-padded to 12 characters, so string order follows numeric order.
            // For example, 95.5 gives "0000095.5000" and 120 gives "0000120.0000", so 95.5 sorts
            // first.
            String key = def.getExpiry() + " " + def.getSymbol() + " " + String.format("%012.4f", def.getStrike());
            // A side with no definition keeps Instrument2.NONE.
            Instrument2[] line = lines.computeIfAbsent(key, k -> new Instrument2[] { Instrument2.NONE, Instrument2.NONE });
            // A right of '1' or 'C' fills slot 0, the call; any other right fills slot 1, the put.
            // A later definition for the same slot replaces the earlier one.
            line[def.getRight() == '1' || def.getRight() == 'C' ? 0 : 1] = OptionSidePanel.toContract(def);
        }
        List<OptionPair> pairs = new ArrayList<>();
        // TreeMap values come in key order: expiry, then trading class, then strike.
        for (Instrument2[] line : lines.values()) {
            pairs.add(new OptionPair(line[0], line[1]));
        }
        return pairs;
    }
}
