package feature.cscreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jclient.Contract;
import jclient.Row;

/**
 * A scanner's settings, read from the server's bytes, are put on a scanned row's contract: an
 * unset bound (NaN) reads as Double.MAX_VALUE, -1 counts as no limit, a missing name shows "-".
 */
class ScanConfigTest {
    @Test
    void settingsReadFromTheServerGoOntoTheRowsContract() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("scancfg").toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // DataOutputStream writes big-endian ints and floats and length-prefixed UTF strings, in
        // the order the ScanConfig constructor reads them back; a field out of place shifts every
        // read after it.
        out.writeInt(1);
        out.writeFloat(1.5f);
        out.writeFloat(Float.NaN);
        out.writeInt(5);
        out.writeInt(-1);
        out.writeInt(1);
        out.writeFloat(2.5f);
        out.writeFloat(10f);
        out.writeInt(1000);
        out.writeInt(-1);
        out.writeInt(1);
        out.writeInt(0);
        out.writeUTF("ARCA");
        // The three strings are read back as the exchange code, the display name and the display
        // code, in that order.
        out.writeUTF("");
        out.writeUTF("TOPGAIN");

        Row row = new Row(new Contract(93001, "SCANA", "SMART", "USD", "STK", null));
        new ScanConfig(bytes.toByteArray()).applyTo(row);

        // The config is read back from the row's instrument rather than from the constructed
        // object, so this proves that applyTo attached it.
        ScanConfig config = row.getInstrument().getScanConfig();
        assertEquals(Double.MAX_VALUE, config.getHighValue());
        assertTrue(config.hasMinCount());
        assertFalse(config.hasMaxCount());
        assertTrue(config.hasMinVolume());
        assertFalse(config.hasMaxVolume());
        assertEquals(1000, config.getMinVolume());
        assertEquals("ARCA", config.getExchangeCode());
        assertEquals("-", config.getDisplayName());
        assertEquals("TOPGAIN", config.getDisplayCode());
    }
}
