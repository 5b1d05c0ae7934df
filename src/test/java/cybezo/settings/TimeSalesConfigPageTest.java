/*
 * Opens the shared configure dialog on the time and sales page, finds its text field and Apply
 * button, and applies first a refused size and then an accepted one. Each Swing step runs through
 * invokeAndWait, so the field and config are read only after the click has been handled. The
 * finally block puts back the starting size and hides the dialog.
 */
package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.ConfigDialog;

import ji18n.Language;

import jclient.ClientContext;

import trader.common.tag.DefaultLocationTag;

/** The configure dialog's time and sales page stores the table's font size, and refuses one out of range. */
class TimeSalesConfigPageTest {

    /**
     * Depth-first search that returns the first showing component of the given type; when text is
     * given, it must also be a button with exactly that label. The isShowing check skips hidden
     * components.
     */
    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && c.isShowing()
                && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void fontSizeIsStoredWhenInRange() throws Exception {
        ClientContext context = ClientContext.getInstance();
        TimeSalesConfig config = context.getSettings().getChartSettings().getTimeSalesConfig();
        int before = config.getFontSize();
        ConfigDialog dialog = context.getConfigDialog();
        try {
            SwingUtilities.invokeAndWait(() -> {
                dialog.reset();
                dialog.open("Charts/" + DefaultLocationTag.TIME_SALES_CONFIG.getName(), null);
            });
            // One-element arrays carry the found components out of the lambdas, since captured
            // locals must be effectively final.
            JTextField[] field = new JTextField[1];
            AbstractButton[] apply = new AbstractButton[1];
            SwingUtilities.invokeAndWait(() -> {
                field[0] = find(dialog, JTextField.class, null);
                apply[0] = find(dialog, AbstractButton.class, Language.get("Apply"));
            });
            assertNotNull(field[0], "the time and sales page is shown");
            SwingUtilities.invokeAndWait(() -> {
                field[0].setText("99");
                apply[0].doClick();
            });
            // 99 is refused, so both the stored size and the field text stay at the starting
            // value.
            assertEquals(before, config.getFontSize());
            assertEquals(String.valueOf(before), field[0].getText());
            SwingUtilities.invokeAndWait(() -> {
                // The surrounding spaces do not stop the value from being taken: " 14 " is stored
                // as 14.
                field[0].setText(" 14 ");
                apply[0].doClick();
            });
            assertEquals(14, config.getFontSize());
        } finally {
            config.setFontSize(before);
            SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
        }
    }
}
