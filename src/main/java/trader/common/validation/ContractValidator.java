package trader.common.validation;

import jsecdef.SecDef;

import jutils.Log;

/**
 * Checks that a security definition the server returned names a contract that can be used.
 */
public class ContractValidator {
    /** the definition has a contract id and a symbol */
    public static boolean isValid(SecDef secDef) {
        // The null check comes first, so a null definition is simply invalid.
        return secDef != null && secDef.getConid() > 0 && Log.isNotEmpty(secDef.getSymbol());
    }
}
