/*
 * Points settings.dir at a new temporary directory, then on the event thread types the same source
 * into a ShortSellLocationCombo editor twice, calling the combo's actionPerformed each time as
 * Enter would. The value must then be in the persistent combo settings, and a combo built
 * afterwards must list it exactly once. The value is removed from the settings at the end.
 */
package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

/**
 * A locate source typed into the short-sale location combo is kept in the settings and offered by
 * every such combo made later; typing it again adds no second copy.
 */
class PersistentComboBoxTest {
    @Test
    void typedValueIsSavedAndOfferedAgain() throws Exception {
        // The directory is new and empty, so no stored items are read from an earlier run.
        System.setProperty("settings.dir", Files.createTempDirectory("persistcombo").toString());
        SwingUtilities.invokeAndWait(() -> {
            ShortSellLocationCombo combo = new ShortSellLocationCombo();
            // Two rounds with the same text check that a repeated entry adds no second copy.
            for (int i = 0; i < 2; i++) {
                combo.getEditor().setItem("LOCX7");
                // The editor is given as the event's source, as for an action fired from the
                // editor.
                combo.actionPerformed(new ActionEvent(combo.getEditor(), ActionEvent.ACTION_PERFORMED, ""));
            }
            assertTrue(ClientContext.getInstance().getSettings().getPersistentComboSettings().getItems().contains("LOCX7"));

            ShortSellLocationCombo later = new ShortSellLocationCombo();
            int copies = 0;
            for (int i = 0; i < later.getItemCount(); i++) {
                if ("LOCX7".equals(later.getItemAt(i))) {
                    copies++;
                }
            }
            assertEquals(1, copies);
            // Clearing the selection must leave the combo reporting an empty selection.
            later.clearSelection();
            assertTrue(later.isEmptySelected());
            ClientContext.getInstance().getSettings().getPersistentComboSettings().getItems().remove("LOCX7");
        });
    }
}
