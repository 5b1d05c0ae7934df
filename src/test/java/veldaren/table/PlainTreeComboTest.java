/*
 * Fills a PlainTreeCombo from a small DestinationEntry tree on the Swing event thread, checks the
 * order of the items, then selects an entry and reads it back by entry and by text.
 */
package veldaren.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.destination.DestinationEntry;

/** The plain route combo lists the routes below the given one, each group followed by its routes, and selects by destination. */
class PlainTreeComboTest {

    @Test
    void listsTheRoutesIndentedAndSelectsByDestination() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DestinationEntry routes = new DestinationEntry("Routes", null);
            DestinationEntry smart = new DestinationEntry("SMART", null);
            DestinationEntry directed = new DestinationEntry("Directed", null);
            DestinationEntry arca = new DestinationEntry("ARCA", null);
            routes.add(smart);
            routes.add(directed);
            directed.add(arca);

            PlainTreeCombo combo = new PlainTreeCombo();
            // The root passed in is not an item itself: its three descendants are listed depth
            // first, with ARCA right after its parent Directed.
            combo.setDestination(routes);
            assertEquals(3, combo.getItemCount());
            // toString gives the bare names, so any indenting the combo shows is not part of the
            // items' text.
            assertEquals("SMART", combo.getItemAt(0).toString());
            assertEquals("Directed", combo.getItemAt(1).toString());
            assertEquals("ARCA", combo.getItemAt(2).toString());

            combo.setSelectedDestination(arca);
            assertSame(arca, combo.getSelectedDestination());
            assertEquals("ARCA", combo.getSelectedText());
        });
    }
}
