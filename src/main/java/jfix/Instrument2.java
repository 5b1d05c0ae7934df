package jfix;

import jclient.ContractFieldTag;
import jclient.ContractInfo;

import talrenex.OrderRecord;

/**
 * A security type as the contract entry knows it (WarrantSecurityType): its code, the order it
 * is listed in, the fields a contract of the type needs, and how such a contract is described.
 */
abstract class Instrument2 {
    private final String code;

    protected Instrument2(String code) {
        this.code = code;
    }

    /** the type's code; the label when no code was given */
    public String getCode() {
        // A type built without a code is known by its label.
        return code != null ? code : getLabel();
    }

    /** the type's place in lists, low first */
    public abstract int getRank();

    /** how strongly the type is preferred when several fit */
    public abstract int getWeight();

    /**
     * The short text of the type; getCode falls back to it.
     */
    public abstract String getLabel();

    public abstract String getName();

    /** the language key the type is known by */
    public abstract String getTypeKey();

    /** the fields a contract of the type is defined by */
    public abstract ContractFieldTag[] getRequiredTags();

    /** the type's text in a contract's loaded details */
    protected abstract String describeWith(DetailsLoadCallback details);

    /** the type's text in an order */
    protected abstract String describeFor(OrderRecord order);

    /** a combination of several legs; brief asks only whether it is one */
    protected abstract boolean isCombo(boolean brief);

    /**
     * The name a contract of this type is shown under.
     */
    public abstract String getDisplayName(ContractInfo contract);

    /** what follows the contract's symbol in its description */
    public abstract String formatDescription(ContractInfo contract);
}
