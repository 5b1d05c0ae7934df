/*
 * Answers the eight-value check with an any-of test over MarketRecord.isValid. False comes back
 * only when all eight values fail; for example, only b7 valid still yields true.
 */
package ixnorel;

import jclient.MarketRecord;

class AllFiniteShortCircuit implements TopValuesCheck
{
    public boolean test(double b0, double b1, double b2,
            double b3, double b4, double b5, double b6,
            double b7)
    {
        // true as soon as any one of the values is valid
        return MarketRecord.isValid(b0) ? true :
            MarketRecord.isValid(b1) ? true :
            MarketRecord.isValid(b2) ? true :
            MarketRecord.isValid(b3) ? true :
            MarketRecord.isValid(b4) ? true :
            MarketRecord.isValid(b5) ? true :
            MarketRecord.isValid(b6) ? true :
            MarketRecord.isValid(b7) ? true :
            false;
    }
}
