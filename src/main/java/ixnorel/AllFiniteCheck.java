/*
 * Implements the eight-value check so that it returns true only when every one of the eight values
 * passes MarketRecord.isValid; the nested tests stop at the first value that fails.
 */
package ixnorel;

import jclient.MarketRecord;

class AllFiniteCheck implements TopValuesCheck
{
    public boolean test(double b0, double b1, double b2,
            double b3, double b4, double b5, double b6,
            double b7)
    {
        if (MarketRecord.isValid(b0)) {
            if (MarketRecord.isValid(b1)) {
                if (MarketRecord.isValid(b2)) {
                    if (MarketRecord.isValid(b3)) {
                        if (MarketRecord.isValid(b4)) {
                            if (MarketRecord.isValid(b5)) {
                                if (MarketRecord.isValid(b6)) {
                                    if (MarketRecord.isValid(b7)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any value fails; for example, an invalid b3 returns false without b4
        // through b7 being tested.
        return false;
    }
}
