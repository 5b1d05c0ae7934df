/*
 * A combo UI whose popup is a DraggableComboPopup, and which adds the focus-effects listener on
 * install and removes it on uninstall. createPopup records each popup it builds. getPopup returns
 * that recorded popup, or builds one on the first request while Config.flowFlag is 0.
 */
package veldaren;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

import trader.common.BookTableOwner;
import veldaren.plaf.JtsComboBoxUI;
import obtator.veldaren.effect.FocusEffects;

public class DraggableComboUI extends JtsComboBoxUI {
	private DraggableComboPopup m_draggablePopup;

	public static ComponentUI create(BookTableOwner c) {
		return new DraggableComboUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		c.addFocusListener(FocusEffects.getFocusListener());
	}

	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		c.removeFocusListener(FocusEffects.getFocusListener());
	}

	public ComboPopup getPopup() {
		if (Config.flowFlag == 0) {
			if (m_draggablePopup == null)
				return createPopup();
		}
		return m_draggablePopup;
	}

	@Override
	protected ComboPopup createPopup() {
		m_draggablePopup = new DraggableComboPopup(this, comboBox);
		return m_draggablePopup;
	}

	static JComboBox comboBoxOf(DraggableComboUI ui) {
		return ui.comboBox;
	}

	static JComboBox ownerComboOf(DraggableComboUI ui) {
		return ui.comboBox;
	}

}
