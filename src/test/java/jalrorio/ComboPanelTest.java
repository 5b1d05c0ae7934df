/*
 * Builds a BAG contract whose LegList holds two legs, 11,1 and 12,2, and wraps it in a LEGIN order
 * of 10 with the combo attribute active. ComboPanel reads the order in setCurrentOrder and writes
 * the leg chooser's choice back in applyToOrder. A change made in the widgets therefore reaches
 * the order only after applyToOrder, and it shows again only after the order is reloaded. The two
 * helpers walk the Swing tree depth first and return the first JComboBox or AttributeTextField
 * they find, or null if there is none.
 */
package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import norrivio.attribs.combo.LeginPrio;
import scanner.LegList;
import trader.common.ScanException;

/**
 * The combo order properties of a leg-in order on a two-leg combo: the first-fill leg is chosen
 * among None and the legs (None stored as -1), and a display size of zero or above the allowed
 * one is refused.
 */
class ComboPanelTest {
    /**
     * A JComboBox is itself a Container, so the JComboBox check must come before the recursion or
     * the search would descend into the combo and miss it.
     */
    private static JComboBox legChooser(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JComboBox) {
                return (JComboBox) c;
            }
            if (c instanceof Container) {
                JComboBox found = legChooser((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void theFirstFillLegChosenIsTheOrdersLegInPriority() throws Exception {
        Contract combo = new Contract(0, "XYZ", "SMART", "USD", "BAG", null);
        combo.setLegs(new LegList("11,1;12,2"));
        Cell order = new Cell(combo);
        order.setOrderTypeCode("LEGIN");
        order.setQuantity(10);
        order.getAttributes().setComboActive(true);
        assertTrue(ComboPanel.isComboApplicable(order));

        ComboPanel panel = new ComboPanel(true);
        panel.setCurrentOrder(order);
        JComboBox legs = legChooser(panel);
        // None plus one item per leg gives three items, and the second leg, 12 with ratio 2, is at
        // index 2.
        assertEquals(3, legs.getItemCount());
        assertEquals("2 x 12", legs.getItemAt(2));
        assertEquals(0, legs.getSelectedIndex(), "no priority set: None");

        // Chooser index 2 is stored as leg-in priority 1, which is the index minus one. By the
        // same rule, None at index 0 is stored as -1.
        legs.setSelectedIndex(2);
        panel.applyToOrder();
        assertEquals(1, order.getIntAttribute(LeginPrio.class), "the second leg fills first");
        // Reloading the order maps the stored priority 1 back to chooser index 2.
        panel.setCurrentOrder(order);
        assertEquals(2, legChooser(panel).getSelectedIndex());

        legChooser(panel).setSelectedIndex(0);
        panel.applyToOrder();
        assertEquals(-1, order.getAttributes().getLeginPrio());

        // With an allowed size of 10, a display size of 10 passes, while 0 and 11 each throw
        // ScanException.
        javax.swing.text.JTextComponent displaySize = (javax.swing.text.JTextComponent) findDisplaySize(panel);
        displaySize.setText("10");
        panel.validateDisplaySize(10);
        displaySize.setText("0");
        assertThrows(ScanException.class, () -> panel.validateDisplaySize(10));
        displaySize.setText("11");
        assertThrows(ScanException.class, () -> panel.validateDisplaySize(10));
    }

    /**
     * This uses the same depth-first walk as legChooser and returns the first AttributeTextField
     * found, or null.
     */
    private static Component findDisplaySize(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof norrivio.components.AttributeTextField) {
                return c;
            }
            if (c instanceof Container) {
                Component found = findDisplaySize((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
