package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jfix.Contract2;

import scanner.Leg;

/**
 * A leg of a combination with its role (the main component or another), its name and contract id.
 */
public class ComboLeg extends OrderLeg {
    private final Contract2 type;
    private final String name;

    public ComboLeg(int conid, int ratio, Contract2 type, String name) {
        super(conid, ratio);
        this.type = type;
        this.name = name;
    }

    /** the ratio a ratio factor gave the leg; NaN while the whole-number ratio stands */
    private double exactRatio = Double.NaN;

    /**
     * Leaves the whole-number ratio as it was; passing NaN brings it back into getExactRatio.
     */
    public void setRatio(double ratio) {
        exactRatio = ratio;
    }

    /** the leg's ratio: the one set on it, else its whole-number ratio */
    public double getExactRatio() {
        // A leg built with ratio 2 gives 2.0; after setRatio(1.5) it gives 1.5.
        return Double.isNaN(exactRatio) ? getRatio() : exactRatio;
    }

    public Contract2 getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** the leg as a summary heads it: its ratio and name, or its contract id when it has no name */
    public String getDescription() {
        // Uses the whole-number ratio even after setRatio, so a leg of ratio 2 reads "2 x " and
        // its name.
        return name != null ? getRatio() + " x " + name : label();
    }

    public int getContractId() {
        return getConid();
    }

    /** the security type of the leg's contract */
    public Contract2 getLegType() {
        return type;
    }

    public String getSymbol() {
        return name;
    }

    /** the leg's contract among the session's; null when the session holds none */
    public jclient.ContractDetails getContract() {
        // Looked up in the registry on each call, not kept on the leg.
        jclient.Instrument2 contract = instrumentOf(getConid());
        return contract == null ? null : contract.contractDetails();
    }

    /** the definition of the leg's contract; null when the session holds none */
    public jsecdef.SecDef getSecDef() {
        jclient.Instrument2 contract = instrumentOf(getConid());
        return contract == null ? null : contract.getSecDef();
    }

    static jclient.Instrument2 instrumentOf(int conid) {
        return jclient.ClientContext.getInstance().instrumentRegistry().findById(conid);
    }

    /** the combination legs of a leg list that carry their role and name */
    public static List<ComboLeg> of(List<? extends Leg> legs) {
        List<ComboLeg> result = new ArrayList<ComboLeg>();
        for (Leg leg : legs) {
            // Plain order legs are dropped; the rest keep their order, and an empty list gives an
            // empty list.
            if (leg instanceof ComboLeg)
                result.add((ComboLeg) leg);
        }
        return result;
    }
}
