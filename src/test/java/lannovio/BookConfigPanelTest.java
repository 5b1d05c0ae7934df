/*
 * A BookConfigPanel is loaded from a new BookConfig, and three of its check boxes are found by
 * their localized labels. The test checks the starting states, flips the boxes, and calls save. It
 * then checks that the config reads back the flipped values.
 */
package lannovio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import ji18n.Language;

import trader.configuration.data.DisplaySettings;

/**
 * The book trader's settings panel shows the book's settings and takes the changed boxes back
 * into them: the book's own options and the trader window options it inherits.
 */
class BookConfigPanelTest {
    @Test
    void savedBoxesBecomeTheBookSettings() throws Exception {
        BookConfig config = new BookConfig();
        BookConfigPanel panel = new BookConfigPanel(config);
        DisplaySettings display = new DisplaySettings();
        // load sets the boxes from the config; the DisplaySettings is a fresh instance.
        panel.load(display);
        // The boxes are found through Language.get, so a change to a label's text doesn't break
        // the lookup.
        JCheckBox depth = box(panel, Language.get("Show_Depth"));
        JCheckBox extra = box(panel, Language.get("Extra_Levels"));
        JCheckBox buttons = box(panel, Language.get("Show_Buttons_Panel"));
        assertTrue(depth.isSelected());
        assertFalse(extra.isSelected());
        // The buttons box must match the config, whatever the config starts with.
        assertTrue(buttons.isSelected() == config.isShowButtonsPanel());

        depth.setSelected(false);
        extra.setSelected(true);
        // Flipping from the config's own value keeps the test valid from either starting state.
        buttons.setSelected(!config.isShowButtonsPanel());
        boolean shown = buttons.isSelected();
        // save writes the boxes back into the config.
        panel.save(display);
        assertFalse(config.isShowDepth());
        assertTrue(config.isExtraEnabled());
        assertTrue(config.isShowButtonsPanel() == shown);
    }

    /**
     * The search goes depth-first and returns the first check box with that exact text, or null
     * when none is found.
     */
    private static JCheckBox box(Container parent, String text) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JCheckBox && text.equals(((JCheckBox) c).getText())) {
                return (JCheckBox) c;
            }
            if (c instanceof Container) {
                JCheckBox found = box((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
