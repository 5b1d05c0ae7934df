/*
 * Tests how MenuBuilder turns one reply entry into menu items. A single EntryGroup is built from
 * tag=value fields, fed to a MenuBuilder over a SelectorPopupMenu, and the test checks the
 * top-level labels, the disabled header, the Standard listings submenu and the registry key of the
 * directed item. All menu work runs in one invokeAndWait on the Swing thread. Clicking the
 * directed item must then hand exactly one SecDef to the callback, with conid 8314 and exchange
 * NYSE.
 */
package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.RequestContext;
import jclient.SecDefRequest;
import jclient.SelectorPopupMenu;
import jfix.EntryGroup;
import jfix.FixMessage;
import jsecdef.SecDef;
import jsecdef.SecDefCallback;
import jsecdef.SecDefList;

/**
 * A contract reply's entry becomes a section of the contract menu: its header, its smart and
 * directed routes, its listings and its non-matching route; picking a route hands the contract on
 * that exchange to the menu's callback.
 */
class MenuBuilderTest {

    @Test
    void entryRoutesBecomeItemsThatHandTheContractToTheCallback() throws Exception {
        List<SecDef> picked = new ArrayList<SecDef>();
        EntryGroup reply = new EntryGroup(String.join(String.valueOf(FixMessage.SEPARATOR), "55=IBM", "55=IBM",
                "310=STK", "6457=8314", "15=USD", "306=NYSE", "6503=NYSE", "6070=SMART;NONMATCHING",
                "6739=SMART;NONMATCHING", "6655=SMART", "6071=NYSE;ARCA/EXP"));
        SwingUtilities.invokeAndWait(() -> {
            SelectorPopupMenu menu = new SelectorPopupMenu(new SecDefCallback() {
                public void onSecDefsReceived(SecDefRequest request, SecDefList secDefs, RequestContext context) {
                    picked.addAll(secDefs);
                }
            }, ContractMenuFlavour.QUOTE_DETAILS);
            MenuBuilder builder = new MenuBuilder(menu, ContractMenuFlavour.QUOTE_DETAILS);
            builder.addEntries(reply);
            // Registering the built items fills the shared menu registry, which the directed-key
            // lookup below reads.
            builder.registerMenus();

            List<String> labels = new ArrayList<String>();
            // Components that are not buttons, such as separators, are recorded as "-", so the
            // list also pins where the separator sits.
            for (Component c : menu.getComponents()) {
                labels.add(c instanceof AbstractButton ? ((AbstractButton) c).getText() : "-");
            }
            // The expected order is header, smart route, directed route, non-matching route, the
            // Standard submenu, and a closing separator.
            assertEquals(List.of(" (IBM)", "Smart SMART", "Directed NYSE", "Nonmatching NYSE", "Standard", "-"), labels);
            assertFalse(menu.getComponent(0).isEnabled(), "another issuer's header is disabled");
            JMenu listings = (JMenu) menu.getComponent(4);
            // substring(9) drops the label's first nine characters and compares only the exchange
            // name that follows.
            assertEquals("NYSE", ((AbstractButton) listings.getMenuComponent(0)).getText().substring(9));
            assertTrue(listings.getMenuComponent(1) instanceof JPopupMenu.Separator, "directed listings follow a separator");

            SpecialItem directed = (SpecialItem) menu.getComponent(2);
            assertTrue(ClientContext.getInstance().getMenuSupport().getMenuRegistry().getMenuKeys(menu, "directed")
                    .contains(directed.getKey()));
            directed.doClick();
        });
        // picked is read only after invokeAndWait has returned from the click.
        assertEquals(1, picked.size());
        assertEquals(8314, picked.get(0).getConid());
        assertEquals("NYSE", picked.get(0).getExchange());
    }
}
