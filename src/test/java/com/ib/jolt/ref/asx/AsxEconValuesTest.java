package com.ib.jolt.ref.asx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.ib.jolt.math.AlgorithmFailureException;

/** ASX quote conversion: a quote (100 - yield) prices a product, and the Brent solver takes the price back to the quote. */
class AsxEconValuesTest {
    private final AsxEconValues values = new AsxEconValues();

    @Test
    void bondPriceSolvesBackToQuote() throws Exception {
        double price = values.priceFromYield(95.5, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_10);
        // 4.5% over 20 half years with a 6% coupon, per 100000 face
        assertEquals(111972.78, price, 0.01);
        assertEquals(95.5, values.yieldFromPrice(price, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_10), 1e-4);
        // a yield below the search's start (1%) is bracketed from above without going negative
        double lowYieldPrice = values.priceFromYield(99, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_3);
        assertEquals(99, values.yieldFromPrice(lowYieldPrice, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_3), 1e-4);
    }

    @Test
    void solvesAgainOnceTheApplicationCounterIsRaised() throws Exception {
        // the client's windows raise the shared counter in an ordinary run
        int counter = obtator.jutils.AppState.counter;
        obtator.jutils.AppState.counter = 1;
        try {
            double price = values.priceFromYield(95.5, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_10);
            assertEquals(95.5, values.yieldFromPrice(price, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_10), 1e-4);
            assertEquals(95.5, values.yieldFromPrice(price, AsxEconValues.RULE_AUSSIE_BOND, AsxEconValues.ARGS_YEARS_10), 1e-4);
        } finally {
            obtator.jutils.AppState.counter = counter;
        }
    }

    @Test
    void bondSolveKeepsTheIterationLimitSetOnTheCalculator() {
        BondCalculator bond = new BondCalculator(10, 6, 100000);
        double price = bond.priceFromYield(4.5);
        bond.setMaxIterations(1);
        // one step of the solver does not reach the yield
        assertThrows(AlgorithmFailureException.class, () -> bond.yieldFromPrice(price));
    }

    @Test
    void billUsesSimpleDiscountAndUnknownRulesAreRefused() throws Exception {
        assertEquals(987821.38, values.priceFromYield(95, "AUSSIE90DAYBILL", null), 0.001);
        assertThrows(IllegalArgumentException.class, () -> values.priceFromYield(95, AsxEconValues.RULE_AUSSIE_BOND, "YearsToExpiration=5"));
        assertThrows(IllegalArgumentException.class, () -> values.priceFromYield(95, "aussieNote", AsxEconValues.ARGS_YEARS_3));
    }
}
