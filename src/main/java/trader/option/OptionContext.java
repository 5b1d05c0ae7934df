package trader.option;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import jalrorio.OptionChainSet;

import jsecdef.SecDef;

import trader.option.data.OptionSelectionData;
import trader.option.data.OptionTraderConfig;
import trader.option.logic.OptionLogic;

/**
 * What one option trader shows: its underlying, the underlying's option chain once loaded, and
 * the values chosen in the chain's selectors, with the trader's settings and the session's option
 * logic. A change of the chain ("chain") or of the choice ("selection") is told to the listeners.
 */
public class OptionContext {
    public static final String CHAIN = "chain";
    public static final String SELECTION = "selection";

    private final OptionTraderConfig traderConfig;
    private final OptionLogic logic;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private String underlying;
    private OptionChainSet chain;
    private OptionSelectionData selection;

    public OptionContext(OptionTraderConfig traderConfig, OptionLogic logic) {
        this.traderConfig = traderConfig;
        this.logic = logic;
        logic.setContext(this);
    }

    public OptionTraderConfig getTraderConfig() {
        return traderConfig;
    }

    public OptionLogic getLogic() {
        return logic;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
    }

    public OptionChainSet getChain() {
        return chain;
    }

    public void setChain(OptionChainSet chain) {
        OptionChainSet old = this.chain;
        this.chain = chain;
        changes.firePropertyChange(CHAIN, old, chain);
    }

    public OptionSelectionData getSelection() {
        return selection;
    }

    public void setSelection(OptionSelectionData selection) {
        OptionSelectionData old = this.selection;
        this.selection = selection;
        changes.firePropertyChange(SELECTION, old, selection);
    }

    /** the chain's definitions that the choice lets through: all of a selector's kind while it chooses none */
    public List<SecDef> getSelectedDefinitions() {
        List<SecDef> selected = new ArrayList<SecDef>();
        if (chain == null) {
            return selected;
        }
        for (SecDef def : chain.getDefinitions()) {
            if (selection == null
                    || (chosen(selection.getStrikes(), OptionChainSet.formatStrike(def.getStrike()))
                            && chosen(selection.getExpiries(), def.getExpiry())
                            && chosen(selection.getExchanges(), def.getExchange())
                            && chosen(selection.getTradingClasses(), def.getSymbol()))) {
                selected.add(def);
            }
        }
        return selected;
    }

    private static boolean chosen(List<String> values, String value) {
        return values.isEmpty() || values.contains(value);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        changes.addPropertyChangeListener(property, listener);
    }
}
