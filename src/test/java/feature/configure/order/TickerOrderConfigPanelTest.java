/*
 * Covers the order entry options: session defaults flow through the options page and back, and the
 * ticker page shows its sections by security type. The first test stores a set of order defaults
 * for the session. It then runs the options page through component creation, load and apply, and
 * checks the applied defaults carry the same fields in a new object. The second test finds
 * collapsible sections by key in the component tree of a TickerOrderConfigPanel. It selects a
 * stock, a future and a stock again, checking which sections show. It also checks where the
 * General section's content is placed each time. Each test gets a fresh client context from the
 * extension.
 */
package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.plugins.custom.section.OrderEntryPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.ui.CollapsibleSection;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.Instrument2;

/**
 * The order entry options page shows the defaults new orders start from on the ticker and order
 * page, and applies what the page holds as the session's new defaults.
 */
@ExtendWith(FreshContextExtension.class)
class TickerOrderConfigPanelTest {

    @Test
    void optionsPageShowsTheDefaultsAndAppliesThemBack() {
        // An order default for a USD stock with every field the test later reads set to a value
        // other than the one it started with.
        OrderDefault current = OrderDefault.create(new Instrument2(0, "", "", "USD", "STK", ""), "");
        current.setOrderType("MKT");
        current.setSide("SELL");
        current.setTif("GTC");
        current.setPriceOffset("3");
        current.setStopOffset("0.5");
        current.setTicks(2);
        current.setDestination("ISLAND");
        // Stored as the applied defaults under a null key, the same key getApplied reads below.
        ClientContext.getInstance().getOrderDefaults().apply(current, null);

        // The first child of the order entry section is its options page; getComponent builds the
        // page before load and apply use it.
        ConfigurationPlugin options = new OrderEntryPlugin(null).getChildren().get(0);
        options.getComponent();
        options.load();
        options.apply();

        OrderDefault applied = ClientContext.getInstance().getOrderDefaults().getApplied(null);
        // Apply produces a new defaults object rather than putting back the one stored above, yet
        // each field must survive the trip.
        assertNotSame(current, applied);
        assertEquals("MKT", applied.getOrderType());
        assertEquals("SELL", applied.getSide());
        assertEquals("GTC", applied.getTif());
        assertEquals("3", applied.getPriceOffset());
        assertEquals("0.5", applied.getStopOffset());
        assertEquals(2, applied.getTicks());
        assertEquals("ISLAND", applied.getDestination());
    }

    /**
     * Depth-first search of the component tree for a CollapsibleSection with the given key;
     * returns the first found or null.
     */
    private static CollapsibleSection section(Component c, String key) {
        if (c instanceof CollapsibleSection && key.equals(((CollapsibleSection) c).getKey())) {
            return (CollapsibleSection) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                CollapsibleSection found = section(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Selects a default link for an empty USD ticker of the given security type and applies a
     * freshly created order default to it.
     */
    private static void show(TickerOrderConfigPanel page, String secType) {
        OrderDefaultLink link = new OrderDefaultLink(new Instrument2(0, "", "", "USD", secType, ""), false, "Default");
        page.updateSelection(link);
        page.apply(link, OrderDefault.create(link.getTicker(), ""));
    }

    @Test
    void aShareShowsItsSectionsAndOtherTickersOneGeneralSection() {
        TickerOrderConfigPanel page = new TickerOrderConfigPanel();
        // The General section is looked up before any ticker is selected and kept, so its
        // content's parent can be compared after each switch.
        CollapsibleSection general = section(page, "General");
        show(page, "STK");
        assertTrue(section(page, "Price").isVisible());
        assertTrue(section(page, "Quantity").isVisible());
        // For a stock, the General content sits directly in its own section.
        assertSame(general, general.getContent().getParent());

        show(page, "FUT");
        assertFalse(section(page, "Price").isVisible());
        assertFalse(section(page, "Quantity").isVisible());
        // For a future the Price and Quantity sections hide and the General content is moved under
        // another container, yet stays visible.
        assertNotSame(general, general.getContent().getParent());
        assertTrue(general.getContent().isVisible());

        show(page, "STK");
        assertTrue(section(page, "Price").isVisible());
        // Switching back to a stock restores both the sections and the General content's place in
        // its own section.
        assertSame(general, general.getContent().getParent());
    }
}
