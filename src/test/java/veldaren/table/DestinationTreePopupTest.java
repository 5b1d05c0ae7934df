/*
 * Builds a three-level DestinationEntry tree on the Swing event thread and hands it to a
 * DestinationTreeCombo on a shown frame. It then opens the popup from a TreeComboState of that
 * combo and makes the choice by calling onItemChosen directly, with no mouse event.
 */
package veldaren.table;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.destination.DestinationEntry;

/** The route picker: a destination chosen in the tree popup becomes the combo's value and the popup closes. */
class DestinationTreePopupTest {

    @Test
    void aRouteChosenInTheTreeBecomesTheCombosValue() throws Exception {
        // invokeAndWait runs the whole body on the event thread and waits for it; a failed
        // assertion reaches JUnit wrapped in an InvocationTargetException, which the throws clause
        // lets through.
        SwingUtilities.invokeAndWait(() -> {
            DestinationEntry routes = new DestinationEntry("Routes", null);
            DestinationEntry smart = new DestinationEntry("SMART", null);
            DestinationEntry directed = new DestinationEntry("Directed", null);
            DestinationEntry arca = new DestinationEntry("ARCA", null);
            routes.add(smart);
            routes.add(directed);
            // ARCA hangs under Directed, so the entry chosen below sits two levels under the root,
            // not directly under it.
            directed.add(arca);

            JFrame frame = new JFrame();
            DestinationTreeCombo combo = new DestinationTreeCombo();
            frame.add(combo);
            frame.pack();
            frame.setVisible(true);
            try {
                combo.setDestinations(Collections.singletonList(routes));
                DestinationTreePopup popup = DestinationTreePopup.show(new TreeComboState(combo, null));
                assertTrue(popup.isVisible());
                assertTrue(popup.hasVisibleNodes());

                popup.onItemChosen(arca);
                assertSame(arca, combo.getSelectedItem());
                assertFalse(popup.isDisplayable());
            } finally {
                // Disposed in finally so that a failing assertion still releases the frame's
                // window.
                frame.dispose();
            }
        });
    }
}
