/*
 * Opens the configure dialog's Display section in a temporary settings directory and toggles two
 * checkboxes found by their label text. On the Style page, ticking tick dots changes the UI
 * setting straight away. On the Options page, highlighting high and low changes the setting only
 * after the dialog's Apply button is clicked. The original values of both settings are saved first
 * and put back in finally, and the dialog is hidden.
 */
package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.UISettings;
import feature.configure.ConfigDialog;
import feature.configure.plugins.custom.panel.StylePlugin;
import jclient.ClientContext;
import trader.common.tag.Tag;

/**
 * The configure dialog's Display section: its Style page writes a ticked setting at once (tick
 * dots on price cells), and the Options page writes its settings when applied.
 */
class DisplayPluginTest {

    /**
     * Depth-first search for a showing checkbox whose text equals the given label, so boxes on
     * hidden pages are skipped; null if none.
     */
    private static JCheckBox find(Component c, String text) {
        if (c instanceof JCheckBox && text.equals(((JCheckBox) c).getText()) && c.isShowing()) {
            return (JCheckBox) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JCheckBox found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void stylePageWritesTickDotsAtOnceAndOptionsOnApply() throws Exception {
        // Settings writes for this test go under a new temporary directory given by settings.dir.
        System.setProperty("settings.dir", Files.createTempDirectory("display").toString());
        ConfigDialog dialog = ClientContext.getInstance().getConfigDialog();
        UISettings ui = ClientContext.getInstance().getSettings().getUISettings();
        // Both original values are kept so the finally block can restore them whatever the test
        // did.
        boolean tickDots = ui.getUseTickDots();
        boolean highLow = ui.getHighlightHighLow();
        try {
            DisplayPlugin display = new DisplayPlugin(null);
            // The Display section's second child is its Style page and the first, used below, its
            // Options page.
            StylePlugin style = (StylePlugin) display.getChildren().get(1);
            JCheckBox[] box = new JCheckBox[1];
            SwingUtilities.invokeAndWait(() -> {
                // reset runs before open, on the event thread like every other dialog call here.
                dialog.reset();
                dialog.open(style.getPath(), null);
                box[0] = find(dialog, new Tag("Use_Tick_Dots").text());
            });
            assertNotNull(box[0]);
            SwingUtilities.invokeAndWait(() -> box[0].setSelected(!tickDots));
            // No apply was clicked, so a changed value proves the Style page writes on toggle.
            assertTrue(ui.getUseTickDots() != tickDots);

            JCheckBox[] highLowBox = new JCheckBox[1];
            SwingUtilities.invokeAndWait(() -> {
                dialog.open(display.getChildren().get(0).getPath(), null);
                highLowBox[0] = find(dialog, new Tag("Highlight_High_Low").text());
            });
            SwingUtilities.invokeAndWait(() -> highLowBox[0].setSelected(!highLow));
            // The Options page has not written yet, so the setting still holds its old value.
            assertTrue(ui.getHighlightHighLow() == highLow);
            // Searches the content pane and its direct children for a button whose action command
            // is "Apply" and clicks it.
            SwingUtilities.invokeAndWait(() -> {
                for (Component c : dialog.getContentPane().getComponents()) {
                    if (c instanceof Container) {
                        for (Component b : ((Container) c).getComponents()) {
                            if (b instanceof javax.swing.JButton && "Apply".equals(((javax.swing.JButton) b).getActionCommand())) {
                                ((javax.swing.JButton) b).doClick();
                            }
                        }
                    }
                }
            });
            // After Apply the Options page has written the toggled value.
            assertFalse(ui.getHighlightHighLow() == highLow);
        } finally {
            ui.setUseTickDots(tickDots);
            ui.setHighlightHighLow(highLow);
            SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
        }
    }
}
