package trader.common;

import java.util.Arrays;
import java.util.List;

import jfix.Contract2;

/**
 * Rules that hold for some security types only. RESTRICTED_UNIT: an amount may be given in the
 * restricted unit (a cash amount for the whole order) for stocks and currencies only.
 */
public enum ContractRules {
    /**
     * Compared by equals against getSecType(), so each entry must be the exact security type text.
     */
    RESTRICTED_UNIT("STK", Contract2.CASH);

    private final List secTypes;

    ContractRules(String... secTypes) {
        this.secTypes = Arrays.asList(secTypes);
    }

    /** whether the rule allows the contract's security type */
    public boolean allows(Contract2 type) {
        // A null contract is never allowed.
        return type != null && secTypes.contains(type.getSecType());
    }
}
