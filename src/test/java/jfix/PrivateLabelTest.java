/*
 * Feeds the ClientContext's shared private label parsed logon messages and checks its names, bank
 * flag, language, help link and placeholder texts. A message carrying no name fields is sent first
 * and again last, so the label starts and ends with the program's own names.
 */
package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The broker's names and links from the logon reply replace the program's own, in the program's texts' placeholders too. */
class PrivateLabelTest {
    @Test
    void theLogonReplysNamesAndLinksAreUsed() {
        PrivateLabel label = jclient.ClientContext.getInstance().getPrivateLabel();
        label.updateFields(IdMap.parse("35=A\0011=U1\001"));
        assertEquals("Acme Trading", label.getCompanyName());
        // The program's own product names are kept for the later checks: the reply's edition name
        // keeps the short name and fills %PRODNAME%.
        String product = label.getProductName(), shortName = label.getProductShortName();

        label.updateFields(IdMap.parse("35=A\0016053=Northwind Finance\0016054=" + product + " Pro\001"
                + "6321=error_url=http://localhost/kb|language=de\001"));
        assertEquals("Northwind Finance", label.getCompanyName());
        assertTrue(label.isBankLabel());
        assertEquals(shortName, label.getProductShortName(), "an edition of the program keeps its short name");
        assertEquals("de", label.getLanguage2());
        assertTrue(label.buildHelpLink("E12").startsWith("\"http://localhost/kb?code=E12&amp;lang="));
        assertEquals("Northwind Finance runs " + product + " Pro",
                label.replaceProductPlaceholders("%COMPNAME% runs %PRODNAME%"));
        // I18n.get fills the same placeholders from the label, and the key's underscores come back
        // as spaces.
        assertEquals("Northwind Finance runs " + product + " Pro", obtator.ji18n.I18n.get("%COMPNAME%_runs_%PRODNAME%"));
        label.updateFields(IdMap.parse("35=A\0011=U1\001"));
    }
}
