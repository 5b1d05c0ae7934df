/*
 * Opens the settings dialog on a config at level 3 and active, sets its three check boxes, clicks
 * the first button found and reads the config back. A checked mode box stores mode 5 and an
 * unchecked one stores 0. Level and active drop to 0 and false only when both reset and confirm
 * are checked.
 */
package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class PortfolioSettingsDialogTest {

    /**
     * Depth-first search that returns the first JButton met, or null when there is none; a button
     * is returned before anything inside it is searched.
     */
    private static JButton findButton(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JButton) {
                return (JButton) child;
            }
            if (child instanceof Container) {
                JButton found = findButton((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PortfolioConfig applied(boolean mode, boolean reset, boolean confirm) {
        PortfolioConfig config = new PortfolioConfig();
        config.setLevel(3);
        config.setActive(true);
        PortfolioSettingsDialog dialog = new PortfolioSettingsDialog(null, config);
        PortfolioSettingsDialog.modeCheckBox(dialog).setSelected(mode);
        PortfolioSettingsDialog.resetCheckBox(dialog).setSelected(reset);
        PortfolioSettingsDialog.confirmResetCheckBox(dialog).setSelected(confirm);
        findButton(dialog.getContentPane()).doClick();
        // The click must close the dialog, leaving it no longer displayable.
        assertFalse(dialog.isDisplayable());
        return config;
    }

    @Test
    void okStoresTheModeAndResetsOnlyWhenConfirmed() {
        PortfolioConfig unconfirmed = applied(true, true, false);
        assertEquals(5, unconfirmed.getMode());
        assertEquals(3, unconfirmed.getLevel());
        assertTrue(unconfirmed.isActive());

        PortfolioConfig confirmed = applied(false, true, true);
        assertEquals(0, confirmed.getMode());
        assertEquals(0, confirmed.getLevel());
        assertFalse(confirmed.isActive());
    }
}
