/*
 * On the Swing event thread, reads the ClientContext's workspace in use and checks that the combo
 * made by WorkspaceComboBox.create selects it. It then activates a second workspace through the
 * context's workspace manager and checks that the combo's selection follows without the combo
 * being touched.
 */
package veldaren.workspacecombo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import trader.workspace.Workspace;

@ExtendWith(FreshContextExtension.class)
class WorkspaceComboBoxTest {

    @Test
    void theHeaderComboShowsTheWorkspaceInUseAndFollowsASwitch() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClientContext context = ClientContext.getInstance();
            WorkspaceComboBox combo = WorkspaceComboBox.create(null, Color.BLACK, Color.WHITE);
            // a dialog asks for the workspace in use after the main window's combo is made
            Workspace current = context.getWorkspace();
            WorkspaceItem shown = (WorkspaceItem) combo.getSelectedItem();
            assertSame(current, shown.getWorkspace());

            Workspace other = new Workspace("combo-test-other");
            // The new workspace joins the session's list before it is activated, and the count
            // below is then the Layout action, the separator and two workspaces: the one in use at
            // the start and this one.
            context.getSession().getWorkspaces().add(other);
            context.getWorkspaceManager().activate(other);
            WorkspaceItem switched = (WorkspaceItem) combo.getSelectedItem();
            assertEquals("combo-test-other", switched.toString());
            // the list holds the Layout action, the separator and each workspace
            assertEquals(4, combo.getItemCount());
        });
    }
}
