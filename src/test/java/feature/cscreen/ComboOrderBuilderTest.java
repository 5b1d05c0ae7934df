/*
 * Checks that ComboOrderBuilder refuses a definition list that lacks one of the scanned
 * combination's legs and accepts a later complete list. The same builder is used for both calls,
 * so a refused call must not stop the next one from succeeding. The OrderSink's two callbacks
 * record into one-element arrays, which the test reads after each placeOrder call.
 */
package feature.cscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.Contract2;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import scanner.Contract;
import scanner.ContractRequest;
import trader.common.data.OrderSink;

/**
 * A scanned combination becomes an instrument once its definitions arrive: the base definition
 * with the scan's legs and the dynamic underlying as legs, carrying scan settings; a reply missing
 * a leg is refused.
 */
class ComboOrderBuilderTest {

    /**
     * Only the conid and security type matter to the builder here; the symbol is just "CMB" plus
     * the conid, for example CMB94001.
     */
    private static SecDef def(int conid, Contract2 type) {
        SecDef def = new SecDef("CMB" + conid, 0, null, null, 0, ' ', "SMART", false);
        def.setConid(conid);
        def.setSecType(type);
        return def;
    }

    @Test
    void definitionsOfTheScannedComboMakeItsInstrument() throws Exception {
        // Points settings at a fresh temporary directory before any builder exists, so nothing is
        // read from or written to a real settings folder.
        System.setProperty("settings.dir", Files.createTempDirectory("comboscan").toString());
        Contract scanned = new Contract();
        scanned.setContractID(94000);
        // Legs are "conid,ratio" pairs joined by semicolons: 94001 with ratio 1 and 94002 with
        // ratio -2.
        scanned.setLegs("94001,1;94002,-2");
        scanned.setUnderComp("94003,0.5,100");
        // The anonymous sink can only capture effectively final locals, so one-element arrays
        // carry its results out.
        Instrument2[] made = new Instrument2[1];
        String[] error = new String[1];
        ComboOrderBuilder builder = new ComboOrderBuilder(new ContractRequest(scanned, null), new OrderSink() {
            public void onInstrument(Instrument2 instrument) {
                made[0] = instrument;
            }

            public void onError(String message) {
                error[0] = message;
            }
        });

        // Leg 94002 is left out on purpose, so this reply lacks a leg.
        SecDefList partial = new SecDefList();
        partial.add(def(94000, Contract2.COMBO_BASE));
        partial.add(def(94001, Contract2.STOCK));
        partial.add(def(94003, Contract2.STOCK));
        builder.placeOrder(partial);
        assertEquals("Invalid combo key", error[0]);
        assertNull(made[0]);

        SecDefList all = new SecDefList();
        all.addAll(partial);
        all.add(def(94002, Contract2.STOCK));
        builder.placeOrder(all);
        assertNotNull(made[0]);
        assertEquals(94000, made[0].getConid());
        // The underlying 94003 comes first, with ratio 0, followed by the scan's legs in their
        // original order.
        assertEquals("94003,0;94001,1;94002,-2", made[0].getLegs().toString());
        assertNotNull(made[0].getScanConfig());
    }
}
