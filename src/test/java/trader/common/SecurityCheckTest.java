/*
 * Checks that the security filter accepts a plain definition and rejects three kinds of input: the
 * empty definition, null, and a definition built with its final flag set.
 */
package trader.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jsecdef.SecDef;

class SecurityCheckTest {
    @Test
    void acceptsOnlyDefinitionsNeitherExcludedNorFlagged() {
        SecurityCheck check = new SecurityCheck();
        assertTrue(check.accept(new SecDef("IBM", 1)));
        assertFalse(check.accept(SecDef.EMPTY));
        assertFalse(check.accept(null));
        assertFalse(check.accept(new SecDef("SPX", 2, "SPX", "20270115", 4000, '1', "CBOE", true)));
    }
}
