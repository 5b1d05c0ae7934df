/*
 * Writes a properties file with a host, an unparsable port and a flag into a temporary directory.
 * It loads the file through GatewaySettings and checks each key against either its file value or
 * its default.
 */
package calrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The gateway's file values win over the defaults; a bad number falls back to its default. */
class GatewaySettingsTest {
    @TempDir
    File dir;

    @Test
    void fileValuesOverrideDefaults() throws Exception {
        Files.write(new File(dir, "gateway.properties").toPath(),
                Arrays.asList("RemoteHostOrderRouting=localhost", "LocalPort=abc", "ApiOnly=true"));
        GatewaySettings settings = new GatewaySettings("gateway.properties", "gateway", false);
        settings.setFilePath(dir.getPath() + File.separator);

        assertTrue(settings.load());
        assertEquals("localhost", settings.getProperty(GatewaySettings.REMOTE_HOST_ORDER_ROUTING));
        // This key is not in the file, so the default 4000 is returned.
        assertEquals(4000, settings.getInt(GatewaySettings.REMOTE_PORT_ORDER_ROUTING));
        // LocalPort=abc cannot be parsed as a number, so 0 is returned.
        assertEquals(0, settings.getInt(GatewaySettings.LOCAL_PORT));
        assertTrue(settings.getBoolean(GatewaySettings.API_ONLY));
    }
}
