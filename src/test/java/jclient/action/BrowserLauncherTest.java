/*
 * Writes a shell script that echoes its first two arguments into a file, sets the browser option
 * to the script path plus --tab, and launches a URL. It then polls for the file and checks that
 * the URL arrived after the extra argument. The option is reset in finally because the config
 * belongs to the shared ClientContext.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.ClientContext;

/** Links open through the browser command kept in the settings, the URL passed as its last argument. */
class BrowserLauncherTest {

    @Test
    void configuredBrowserCommandGetsTheUrl(@TempDir Path dir) throws Exception {
        Path out = dir.resolve("opened.txt");
        Path browser = dir.resolve("browser.sh");
        // The script writes $1 and $2, so a command made of the path and --tab must pass --tab
        // first and the URL second.
        Files.writeString(browser, "#!/bin/sh\necho \"$1 $2\" > " + out + "\n");
        browser.toFile().setExecutable(true);
        BrowserLauncher launcher = new BrowserLauncher();
        ClientContext.getInstance().getConfig().getBrowserOption().set(browser + " --tab");

        try {
            launcher.launchBrowser("https://example.test/help?id=7");

            // Polls up to 100 times, 50 ms apart, since the launch may return before the script
            // has written its file.
            for (int i = 0; i < 100 && !Files.exists(out); i++) {
                Thread.sleep(50);
            }
            assertEquals(browser + " --tab", launcher.getBrowserPath());
            assertEquals("--tab https://example.test/help?id=7", Files.readString(out).trim());
        } finally {
            ClientContext.getInstance().getConfig().getBrowserOption().set("");
        }
    }
}
