/*
 * Paints the workspace combo's entries. A separator entry returns a shared separator component,
 * and an action entry shows the action's label. A workspace entry shows the workspace name, with a
 * check mark if it is the session's current workspace, and any other value shows empty text.
 */
package veldaren.workspacecombo;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JSeparator;

import jclient.ClientContext;

import veldaren.FontDefaults;

import trader.common.IconKey;

class WorkspaceCellRenderer extends DefaultListCellRenderer {
	
	private final JSeparator separator = new JSeparator();

	public static ClientContext getClient()
	{
		return ClientContext.getInstance();
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// Font and icon are reset on every call because this one label is reused for all entries,
		// so a check mark left from an earlier row would otherwise stay.
		setFont( FontDefaults.LIST_FONT );
		setIcon( null );
		if (value instanceof WorkspaceItem) {
			WorkspaceItem item = (WorkspaceItem) value;
			if (item.isSeparator())
				return separator;
			else if (item.getAction() != null) {
				setText( item.getAction().getLabel() );
				return this;
			}
			setText( item.getWorkspace().getName() );
			if (item.getWorkspace() == getClient()
					.getSession().getWorkspaces().getCurrent()) {
				setIcon( IconKey.CHECK_MARK.getIcon() );
			}
			return this;
		} else
			setText( "" );
		return this;
	}

}
