/*
 * Checks that a menu definition fills a dynamic menu from its lines and that a link item opens in
 * the browser with the full address. Lines between "deprecated" and "enddeprecated" are dropped,
 * and a "submenu"/"endsubmenu" block becomes a nested menu. The browser is a temporary shell
 * script that writes its first argument to a file, which the test polls for.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenu;

import jclient.ClientContext;
import jclient.action.DynamicMenu;

import org.junit.jupiter.api.Test;

/** Help menu links: a menu definition's lines become items; a link item opens its page in the browser. */
class MenuLineParserTest {
    @Test
    void definitionLinksOpenInTheBrowser() throws Exception {
        Path opened = Files.createTempFile("opened", ".txt");
        Path browser = Files.createTempFile("browser", ".sh");
        // The script puts its first argument, the address, in the "opened" file; it needs /bin/sh
        // to run.
        Files.writeString(browser, "#!/bin/sh\necho \"$1\" > " + opened + "\n");
        browser.toFile().setExecutable(true);
        String before = ClientContext.getInstance().getSettings().getBrowserPath();
        // The previous browser path is put back in finally, so later tests see the setting
        // unchanged.
        ClientContext.getInstance().getSettings().setBrowserPath(browser.toString());
        try {
            DynamicMenu menu = new DynamicMenu(null, "Links");
            new MenuDefinition(new Object[] {"version=1", "deprecated", "Old=/old.pl", "enddeprecated",
                    "headerSeparator=Support", "submenu=More", "Knowledge Base=/knowledgebase.pl", "endsubmenu"}).populate(menu);
            // Of the eight lines, "version=1" and the deprecated block add no item, so the header
            // separator and the submenu block make the two items.
            assertEquals(2, menu.getItemCount(), "the header and the submenu; deprecated lines dropped");
            JMenu more = (JMenu) menu.getItem(1);
            assertEquals("Knowledge Base", more.getItem(0).getText());

            more.getItem(0).doClick();
            String url = "";
            // The browser runs apart from the test, so the file is polled up to 100 times at 100
            // ms until it holds text.
            for (int i = 0; i < 100 && url.isEmpty(); i++) {
                Thread.sleep(100);
                url = Files.readString(opened).trim();
            }
            assertEquals(System.getProperty("site.url", "http://localhost/") + "knowledgebase.pl", url);
        } finally {
            ClientContext.getInstance().getSettings().setBrowserPath(before);
        }
    }
}
