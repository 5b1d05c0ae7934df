/*
 * Popup list for the workspace combo that paints and measures its entries with the same shared
 * renderer.
 */
package veldaren.workspacecombo;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComboBox;

import veldaren.FontDefaults;
import veldaren.BladeComboPopup;

class WorkspacePopup extends BladeComboPopup {
	
	final SwitchWorkspaceComboUI ui;
	
	WorkspacePopup(SwitchWorkspaceComboUI ui, JComboBox comboBox) {
		super(comboBox);
		this.ui = ui;
	}

	@Override
	public void show() {
		
		// Font and renderer are set again on each show, just before the base popup is shown.
		list.setFont( FontDefaults.LIST_FONT );
		list.setCellRenderer( ui.getListRenderer() );
		
		super.show();
	}

	@Override
	protected int getItemWidth(Object testItem) {
		WorkspaceCellRenderer r = SwitchWorkspaceComboUI.
			getListRenderer();
		// The width is the shared renderer's preferred width for the entry, rendered at index -1
		// with no selection or focus.
		Component pref = r.getListCellRendererComponent(list, testItem, -1, false, false);
		
		Dimension d = pref.getPreferredSize();
		return d.width;
	}
	
}
