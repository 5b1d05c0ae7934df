package trader.common.tradertools;

import jsecdef.SecDef;

import trader.common.validation.ContractValidator;

/**
 * What the trading tools may hand on to the programs that call them.
 */
public final class TradertoolsCallsWrapper {
    private TradertoolsCallsWrapper() {
    }

    /** a contract is reported to a calling program only when its definition is a valid one */
    public static boolean shouldReportTheContract(SecDef secDef) {
        // A null definition, a contract id of zero or below, or a symbol that Log.isNotEmpty
        // rejects keeps the contract from being reported.
        return ContractValidator.isValid(secDef);
    }
}
