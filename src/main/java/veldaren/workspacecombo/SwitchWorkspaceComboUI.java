/*
 * Gives the workspace switcher combo its look: a fixed style, a popup of its own, and a size that
 * follows the selected entry. As the combo's item listener, it renders the current selection with
 * the combo's renderer, applies the menu font when the combo supplies one, and resizes the combo
 * to that rendered size.
 */
package veldaren.workspacecombo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.BladeComboUI;
import veldaren.FontSource;

import jutils.FontUtils;

public class SwitchWorkspaceComboUI extends BladeComboUI implements ItemListener {
	
	/**
	 * One renderer shared by every instance; the popup uses it both to paint entries and to
	 * measure their widths.
	 */
	private static final WorkspaceCellRenderer renderer =
		new WorkspaceCellRenderer();

	public SwitchWorkspaceComboUI() {
		super( new WorkspaceComboStyle() );
	}
	
	@Override
	protected ComboPopup createPopup() {
		return new WorkspacePopup(this, comboBox);
	}

	public void itemStateChanged(ItemEvent e) {
		// Index -1, unselected and unfocused, renders the closed combo's view of the selected
		// item; the event argument is never read, so a null event works.
		Component c = comboBox.getRenderer().getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
		
		// Apply the combo's font before measuring
		Font useFont = comboBox instanceof FontSource ?
			((FontSource) comboBox).getMenuFont() : comboBox.getFont();
		FontUtils.applyFont( useFont, c );
		
		Dimension d = c.getPreferredSize();
		sizeCombo(comboBox, d );
	}

	static WorkspaceCellRenderer getListRenderer() {
		return renderer;
	}
	
}
