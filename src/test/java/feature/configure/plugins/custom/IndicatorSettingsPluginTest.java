/*
 * Opens the configure dialog at the Indicators section's Indicator Settings page and checks it
 * shows the indicator editor. The first showing combo box in the dialog must hold "Moving
 * Average". The primary and secondary indicator sets must each be a page of their own. All dialog
 * work runs on the Swing thread, and the dialog is hidden afterwards whatever the outcome.
 */
package feature.configure.plugins.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.ConfigDialog;

import jclient.ClientContext;

/** The configure dialog's Indicators section has the indicator settings page, editing the chart's indicators. */
class IndicatorSettingsPluginTest {

    /**
     * Depth-first search for the first combo box that is on screen, so combos on pages not shown
     * are skipped.
     */
    private static JComboBox<?> findShownCombo(Component c) {
        if (c instanceof JComboBox && c.isShowing()) {
            return (JComboBox<?>) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JComboBox<?> found = findShownCombo(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void indicatorsSectionShowsTheIndicatorEditor() throws Exception {
        ConfigDialog dialog = ClientContext.getInstance().getConfigDialog();
        try {
            // The page is opened by its path on the event thread, as all Swing calls in this test
            // are.
            SwingUtilities.invokeAndWait(() -> dialog.open("Indicators/Indicator Settings", null));
            JComboBox<?>[] combo = new JComboBox<?>[1];
            // The search also runs on the event thread, after the page opened, and hands its
            // result out through an array.
            SwingUtilities.invokeAndWait(() -> combo[0] = findShownCombo(dialog));
            assertNotNull(combo[0], "the indicator settings page is shown");
            // The first shown combo is the indicator choice, and its initial selection must be the
            // moving average.
            assertEquals("Moving Average", String.valueOf(combo[0].getSelectedItem()));
            // the primary and secondary indicator columns are two pages, each named by its set
            assertTrue(dialog.hasPage("Indicators/Primary Indicators") && dialog.hasPage("Indicators/Secondary Indicators"));
        } finally {
            // Hiding the dialog in finally keeps it from staying open for later tests.
            SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
        }
    }
}
