/*
 * Pins a normal truncated to [0, infinity) to closed-form half-normal values, and a two-component
 * mixture to weighted sums of its parts.
 */
package com.ib.jolt.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Moments of the truncated and mixture normal distributions, and their checks on bad parameters. */
class TruncatedNormalDistributionTest {
    @Test
    void halfNormalMomentsAndPrices() {
        TruncatedNormalDistribution d = new TruncatedNormalDistribution(0, 1, 0, Double.POSITIVE_INFINITY);
        assertEquals(TruncationType.LEFT_TRUNCATE, d.getTruncationType());
        assertEquals(Math.sqrt(2 / Math.PI), d.getMean(), 1e-12);
        assertEquals(1 - 2 / Math.PI, d.getVariance(), 1e-12);
        // a call struck at the left bound pays the whole mean
        assertEquals(d.getMean(), d.getCallPrice(0), 1e-12);
        assertEquals(0, d.getProbDensity(-1));
        assertThrows(IllegalArgumentException.class, () -> new TruncatedNormalDistribution(0, 1, 2, 1));
    }

    @Test
    void mixtureSumsWeightedComponentsAndRefusesWeightsNotSummingToOne() {
        MixtureNormalDistribution m = new MixtureNormalDistribution(Arrays.asList(
                new WeightNormalDistribution(.3, 1, 1), new WeightNormalDistribution(.7, 2, .5)));
        assertEquals(1.7, m.getMean(), 1e-12);
        // Variance as E[X^2] minus mean squared: 0.3*(1 + 1) + 0.7*(0.25 + 4) - 1.7^2 = 0.6 +
        // 2.975 - 2.89 = 0.685, so the third argument acts as a standard deviation.
        assertEquals(0.685, m.getVariance(), 1e-12);
        // At 2 the first component is one standard deviation above its mean, Phi(1) ≈ 0.8413, and
        // the second sits at its mean, 0.5.
        assertEquals(.3 * 0.841344746068543 + .7 * 0.5, m.getCumulativeDist(2), 1e-12);
        assertThrows(IllegalArgumentException.class, () -> new MixtureNormalDistribution(Arrays.asList(
                new WeightNormalDistribution(.3, 1, 1))));
    }
}
