/*
 * Accepts a security definition only when SecDef.isExcluded rejects it and it is not flagged.
 */
package trader.common;

import jsecdef.SecDef;
import jsecdef.SecDefFilter;

class SecurityCheck
    implements SecDefFilter
{

    public boolean accept(SecDef sec)
    {
        boolean retVal;

        retVal  = SecDef.isExcluded(sec);

        if (retVal) {
            return false;
        }

        retVal = sec.isFlagged();

        return !retVal;
    }
}
