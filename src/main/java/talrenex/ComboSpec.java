package talrenex;

import belvalio.DNUnderlyingInfo;
import jalrorio.ComboOrigin;
import jfix.ComboDefinition;

/**
 * What defines a combo instrument: its combo (legs, cash, profit, factor), where it comes from and
 * its dynamic underlying, if any.
 */
public class ComboSpec {
    private final ComboDefinition m_combo;
    private final ComboOrigin m_comboType;
    private final DNUnderlyingInfo m_underlyingInfo;

    public ComboSpec(ComboDefinition combo, ComboOrigin comboType, DNUnderlyingInfo underlyingInfo) {
        m_combo = combo;
        m_comboType = comboType;
        m_underlyingInfo = underlyingInfo;
    }

    public ComboDefinition getCombo() {
        return m_combo;
    }

    public ComboOrigin getComboType() {
        return m_comboType;
    }

    public DNUnderlyingInfo getUnderlyingInfo() {
        return m_underlyingInfo;
    }

    /** the factor the combo's ratios were divided by */
    public double getFactor() {
        return m_combo.getFactor();
    }

    /** the key of the combo's market data: its legs */
    public String getKey() {
        // The key is the combo's text form, so two combos whose text matches share one key.
        return m_combo.toString();
    }

    /** the keys the combo's market data is kept under */
    public belvalio.ComboDataKey.Keys getDataKeys() {
        // A fresh key set on each call, holding just the one key.
        belvalio.ComboDataKey.Keys keys = new belvalio.ComboDataKey.Keys();
        keys.add(new belvalio.ComboDataKey(getKey()));
        return keys;
    }

    private jalrorio.ComboLegList legs;
    /**
     * One attributes object per spec, so changes made through getAttributes are kept and seen by
     * every caller.
     */
    private final norrivio.Attributes attributes = new norrivio.Attributes();

    /** the combo's legs as its definition gives them; the same legs each time, so a leg's ratio set on them stays */
    public synchronized jalrorio.ComboLegList getLegs() {
        // Built once, under the lock, so concurrent callers get the same list and ratios set on it
        // persist.
        if (legs == null) {
            legs = new jalrorio.ComboLegList(new scanner.LegList(m_combo.toString()));
        }
        return legs;
    }

    /** combos are routed by the smart router */
    public String getExchange() {
        // Always SMART, whatever exchanges the legs name.
        return "SMART";
    }

    /** the order attributes that apply to the combo as a whole, such as its ratio factor */
    public norrivio.Attributes getAttributes() {
        return attributes;
    }
}
