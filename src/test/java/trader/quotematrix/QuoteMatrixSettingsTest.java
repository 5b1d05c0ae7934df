/*
 * Runs the action from QuoteMatrixConfig.createCloseAction and checks that the context's configure
 * dialog is visible on the Quote Matrix settings page. On that page it finds the show-buttons
 * checkbox by its tag text and reads the intro label of the Quote_Matrix node. It then compares
 * the Columns tab's list with the shown headers of the quote matrix layout. Clicking the checkbox
 * must flip the config flag, which the finally block restores before hiding the dialog.
 */
package trader.quotematrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.ConfigDialog;

import jclient.ClientContext;

import trader.common.tag.Tag;

/** The quote matrix's settings button opens the configure dialog on the Quote Matrix settings page, whose General tab sets the buttons panel; the Quote Matrix node's page says what they are for. */
class QuoteMatrixSettingsTest {

    /**
     * Depth-first search for the first checkbox whose text equals the given text; text must not be
     * null.
     */
    private static JCheckBox find(Component c, String text) {
        if (c instanceof JCheckBox && text.equals(((JCheckBox) c).getText())) {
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

    /**
     * Accepts a JList only when its great-grandparent is a LayoutTab, checking each parent for
     * null before going one level higher; otherwise it searches the children depth first.
     */
    private static javax.swing.JList<?> findList(Component c) {
        if (c instanceof javax.swing.JList && c.getParent() != null && c.getParent().getParent() != null
                && c.getParent().getParent().getParent() instanceof trader.configuration.data.LayoutTab) {
            return (javax.swing.JList<?>) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                javax.swing.JList<?> found = findList(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void settingsButtonOpensTheSettingsPage() throws Exception {
        ClientContext context = ClientContext.getInstance();
        context.getSettings().getTraderSettings().initialize(context);
        QuoteMatrixConfig config = context.getSettings().getTraderSettings().getQuoteMatrixConfig();
        // Saved so the finally block can put the flag back after the click flips it.
        boolean before = config.isShowButtonsPanel();
        // Runs on the event thread; the dialog is then read from the context.
        SwingUtilities.invokeAndWait(() -> QuoteMatrixConfig.createCloseAction().actionPerformed(null));
        ConfigDialog dialog = context.getConfigDialog();
        try {
            assertTrue(dialog.isVisible());
            JCheckBox showButtons = find(dialog, new Tag("Show_Buttons_Panel").text());
            assertNotNull(showButtons);
            // isShowing, unlike isVisible, also needs every ancestor shown, so this fails if the
            // checkbox sits on a page that isn't selected.
            assertTrue(showButtons.isShowing(), "the dialog shows the Quote Matrix settings page");
            // the Quote Matrix node's own page tells in words what its settings are for
            String text = ((javax.swing.JLabel) ((Container) dialog.getPage("Quote_Matrix").getComponent()).getComponent(0)).getText();
            assertTrue(text.startsWith("The quote matrix windows' settings"), text);
            // its Columns tab lists the headers of the columns a quote matrix window shows
            javax.swing.JList<?> columns = findList(dialog);
            assertNotNull(columns);
            java.util.List<Object> shown = new java.util.ArrayList<>();
            // Only columns flagged as shown are expected; the raw list is cast to IColumn item by
            // item.
            for (Object c : jcolumn.ColumnRegistry.QUOTE_MATRIX.getLayout().getColumns())
                if (((jtable.basic.IColumn) c).shown())
                    shown.add(((jtable.basic.IColumn) c).getHeaderText());
            java.util.List<Object> listed = new java.util.ArrayList<>();
            for (int i = 0; i < columns.getModel().getSize(); i++)
                listed.add(columns.getModel().getElementAt(i));
            assertTrue(shown.contains("Symbol"), shown.toString());
            // Both the content and the order must match.
            assertEquals(shown, listed);
            SwingUtilities.invokeAndWait(showButtons::doClick);
            assertEquals(!before, config.isShowButtonsPanel());
        } finally {
            // Set on the config directly, not through the checkbox, so the restore doesn't depend
            // on the dialog.
            config.setShowButtonsPanel(before);
            SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
        }
    }
}
