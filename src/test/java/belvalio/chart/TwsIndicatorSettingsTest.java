/*
 * Builds an indicator settings object with two values and one base and checks its signature
 * string. It then changes the base inside a copy, showing that the copy stops matching while the
 * original base keeps its value.
 */
package belvalio.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** An indicator's signature: class, values sorted by name, then its bases; copies are deep. */
class TwsIndicatorSettingsTest {
    @Test
    void signatureOrdersValuesByNameAndCopiesAreIndependent() {
        TwsIndicatorSettings ma = new TwsIndicatorSettings();
        ma.setClassName("X");
        ma.setInt("b", 2);
        ma.setBoolean("a", true);
        // a (true) comes before b (2) although b was set first, and every part ends with a colon.
        assertEquals("X:true:2:", ma.getSignature());

        TwsIndicatorSettings base = new TwsIndicatorSettings();
        base.setClassName("Y");
        base.setDouble("len", 1.5);
        ma.addBaseSettings(0, base);
        // The base's class and value are appended after the owner's own part.
        assertEquals("X:true:2:Y:1.5:", ma.getSignature());
        // Adding the base records the owner's class name on it.
        assertEquals("X", base.getParentClassName());

        TwsIndicatorSettings copy = ma.copy();
        assertTrue(copy.isSameAs(ma));
        ((TwsIndicatorSettings) copy.getBaseSettingsList().get(0)).setDouble("len", 3);
        assertFalse(copy.isSameAs(ma));
        // The original base still holds 1.5, so the copy did not share the base object.
        assertEquals(1.5, base.getDouble("len"));
        // A key that was never set reads as 0.
        assertEquals(0, ma.getInt("missing"));
    }
}
