package veldaren.workspacecombo;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

import veldaren.BladeComboBase;

/**
 * Before the base style installs, applies any look-and-feel border registered as
 * WorkspaceCombo.border and, when colors exist, dark text on the combo's normal color, so the
 * component must then be a WorkspaceComboBox.
 */
class WorkspaceComboStyle extends BladeComboBase {

	@Override
	public void installOn(JComponent comp) {
		final Border defaultBorder = UIManager.getBorder("WorkspaceCombo.border");
		if (defaultBorder != null) {
			comp.setBorder(defaultBorder);
		}

		if (getColors() != null) {
			final WorkspaceComboBox combo = (WorkspaceComboBox) comp;
			getColors().setTextColor(combo.getDarkTextColor());
			getColors().setBackgroundColor(combo.getNormalColor());
		}

		super.installOn(comp);
	}
	
	@Override
	public void setActive(boolean b) {
		// Do nothing
	}

}
