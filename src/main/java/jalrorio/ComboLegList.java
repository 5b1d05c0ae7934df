package jalrorio;

import java.util.ArrayList;

import jclient.Instrument2;
import jfix.Contract2;
import scanner.Leg;
import scanner.LegList;

/**
 * The legs of a combo in the order its definition gives them, each with the security type and
 * symbol of its contract as far as the session knows it.
 */
public class ComboLegList extends ArrayList<ComboLeg> {
    public ComboLegList(LegList legs) {
        for (Leg leg : legs) {
            // Legs that are already ComboLegs go in unchanged; only other legs are rebuilt from
            // the session's contract.
            if (leg instanceof ComboLeg) {
                add((ComboLeg) leg);
            } else {
                // A contract the session does not know gives the leg type NONE and a null symbol,
                // so symbols() then holds null for that leg.
                Instrument2 contract = ComboLeg.instrumentOf(leg.getConid());
                add(new ComboLeg(leg.getConid(), leg.getRatio(),
                        contract == null ? Contract2.NONE : Contract2.fromString(contract.getSecType()),
                        contract == null ? null : contract.getSymbol()));
            }
        }
    }

    public ComboLeg getLeg(int index) {
        return get(index);
    }

    /** the first leg; null for a list without legs */
    public ComboLeg firstLeg() {
        return isEmpty() ? null : get(0);
    }

    public ComboLeg getFirstLeg() {
        return firstLeg();
    }

    public int getLegCount() {
        return size();
    }

    /** the symbols of the legs, in their order */
    public java.util.List<String> symbols() {
        // A new list on each call, so changing it leaves the legs unchanged.
        java.util.List<String> symbols = new java.util.ArrayList<String>();
        for (ComboLeg leg : this) {
            symbols.add(leg.getSymbol());
        }
        return symbols;
    }
}
