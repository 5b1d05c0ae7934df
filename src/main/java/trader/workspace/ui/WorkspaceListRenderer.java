/*
 * Renders workspaces in a list by name, marking the client's current workspace with a tagged
 * suffix in parentheses unless ControlFlags.skipCheck is set. Only the cell text is replaced;
 * colours and borders stay with DefaultListCellRenderer.
 */
package trader.workspace.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jclient.ClientContext;

import trader.common.tag.DefaultLocationTag;
import trader.workspace.Workspace;

public class WorkspaceListRenderer extends DefaultListCellRenderer {

    /**
     * Read once when the class loads, so a later change to the tag text is not picked up.
     */
    private final static String suffix = DefaultLocationTag.suffixSource.text();
    
    private final ClientContext client;

    public WorkspaceListRenderer(ClientContext client) {
        this.client=client;
    }

    @Override
    public Component getListCellRendererComponent(@SuppressWarnings("rawtypes") JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        return super.getListCellRendererComponent(list,
                formatName(value),
                index, isSelected, cellHasFocus);
    }
    
    /**
     * Values must be non-null Workspace objects, since the cast throws for other types. The
     * current workspace is found by identity, so a current workspace "Main" shows as "Main (suffix
     * text)", while an equal but distinct object does not.
     */
    private String formatName(Object value) {
        Workspace ws = (Workspace)value;
        
        if( !ControlFlags.skipCheck &&
                ws==client.getRoot().getWorkspaces().getCurrent() ) {
            return ws.getName()+" ("+suffix+")";
        }else {
            return ws.getName();
        }
    }

}
