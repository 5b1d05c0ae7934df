/*
 * Styles an editable combo box for the blade look. installUI saves the combo's own font, minimum
 * size, background and border as client properties, then applies the blade font, background and a
 * thin empty border. It also attaches a cursor controller, the arrow icon's handler and the arrow
 * button to the ComboPopupComponent. uninstallUI reads the saved properties back, restores each
 * one that was saved and clears its key. createArrowButton swaps in a ComboArrowIcon on Metal
 * buttons, and sizeCombo widens a requested size by the combo and arrow insets. Most of these
 * steps run only while Config.flowFlag is 0.
 */
package veldaren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;

import jclient.ClientContext;
import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.JtsComboBoxUI;

public class BladeEditableComboUI extends JtsComboBoxUI {

	/**
	 * These are the client property keys under which installUI saves the combo's own settings, so
	 * uninstallUI can put the settings back.
	 */
	private static final String ORIGINAL_BACKGROUND_KEY = "originalBackground";
	private static final String ORIGINAL_BORDER_KEY = "originalBorder";
	private static final String ORIGINAL_FONT_KEY = "originalFont";
	private static final String ORIGINAL_MIN_SIZE_KEY = "originalMinSize";
	/**
	 * While Config.flowFlag is 0, this size also becomes the combo's minimum size.
	 */
	public static final Dimension ARROW_SIZE = new Dimension(5, 13);

	private JButton m_arrowButton;
	private ComboPopupComponent m_combo;
	private ComboArrowIcon m_icon;
	private Border m_emptyBorder;
	private CursorController m_handler;

	public BladeEditableComboUI() {
		m_handler = new CursorController(this);
	}

	public JButton getArrowButton() {
		return this.m_arrowButton;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// Installing this UI needs a ComboPopupComponent, because the cast fails on anything else.
		// refreshFont and uninstallUI use the kept reference, so they need installUI to have run
		// first.
		m_combo = (ComboPopupComponent)c;

		Font font = m_combo.getFont();
		c.putClientProperty(ORIGINAL_FONT_KEY, font);
		c.setFont(createComboFont());

		Dimension minSize = c.getMinimumSize();
		if (Config.flowFlag == 0) {
			if (minSize != null) {
				c.putClientProperty(ORIGINAL_MIN_SIZE_KEY, minSize);
			}
			c.setMinimumSize(ARROW_SIZE);
		}

		Color background = m_combo.getBackground();
		m_combo.putClientProperty(ORIGINAL_BACKGROUND_KEY, background);
		m_combo.setBackground(BladeTitlePane.getBladeBackground());

		// The default border has no side padding. When an original border exists, the replacement
		// keeps that border's left and right insets: left 3 and right 2 give EmptyBorder(1, 3, 1,
		// 2).
		m_emptyBorder = new EmptyBorder(1, 0, 1, 0);
		Border originalBorder = m_combo.getBorder();
		if (Config.flowFlag == 0) {
			if (originalBorder != null) {
				// The insets are read before setBorder replaces the border, because afterwards
				// they would come from the empty border.
				Insets insets = m_combo.getInsets();
				m_emptyBorder = new EmptyBorder(1, insets.left, 1, insets.right);
				m_combo.putClientProperty(ORIGINAL_BORDER_KEY, originalBorder);
			}
			m_combo.setBorder(m_emptyBorder);
			m_combo.attach(m_handler);
		}

		if (Config.flowFlag == 0) {
			// m_icon and m_arrowButton are filled by createArrowButton, which the basic combo UI
			// calls during installation. m_icon stays null unless the arrow button was a Metal
			// one.
			if (m_icon != null) {
				m_combo.attach(m_icon.getHandler());
			}
			m_combo.attach(m_arrowButton);
		}

		m_combo.setAutoscrolls(false);

	}

	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);

		// A null saved property means nothing was saved, so that setting keeps its current value.
		Border originalBorder = (Border)m_combo.getClientProperty(ORIGINAL_BORDER_KEY);
		if (Config.flowFlag == 0) {
			if (originalBorder != null) {
				m_combo.setBorder(originalBorder);
				m_combo.putClientProperty(ORIGINAL_BORDER_KEY, null);
			}

			Font originalFont = (Font)m_combo.getClientProperty(ORIGINAL_FONT_KEY);
			if (originalFont != null) {
				m_combo.setFont(originalFont);
				m_combo.putClientProperty(ORIGINAL_FONT_KEY, null);
			}

			Dimension originalMinSize = (Dimension)m_combo.getClientProperty(ORIGINAL_MIN_SIZE_KEY);
			if (originalMinSize != null) {
				m_combo.setMinimumSize(originalMinSize);
				m_combo.putClientProperty(ORIGINAL_MIN_SIZE_KEY, null);
			}

			Color originalBackground = (Color)m_combo.getClientProperty(ORIGINAL_BACKGROUND_KEY);
			if (originalBackground != null) {
				m_combo.setBackground(originalBackground);
				m_combo.putClientProperty(ORIGINAL_BACKGROUND_KEY, null);
			}
		} else {
			// When flowFlag is nonzero, only the saved background key is cleared, and the
			// installed settings stay in place.
			m_combo.putClientProperty(ORIGINAL_BACKGROUND_KEY, null);
		}

		if (Config.flowFlag == 0) {
			if (m_icon != null) {
				m_combo.detach(m_icon.getHandler());
			}
		}
		m_combo.detach(m_arrowButton);

	}

	@Override
	protected ComboPopup createPopup() {
		return new BladeEditableComboPopup(this, comboBox);
	}

	@Override
	protected JButton createArrowButton() {
		// The button is kept in a field so that installUI, sizeCombo and uninstallUI all reach the
		// same button.
		m_arrowButton = super.createArrowButton();
		if (Config.flowFlag == 0) {
			// Only a MetalComboBoxButton gets the custom icon; any other button keeps its own
			// look.
			if (m_arrowButton instanceof MetalComboBoxButton) {
				m_icon = new ComboArrowIcon();
				MetalComboBoxButton comboButton = (MetalComboBoxButton)m_arrowButton;
				comboButton.setComboIcon(m_icon);
				comboButton.setIcon(m_icon);
			}
		}
		return m_arrowButton;
	}

	public void sizeCombo(JComboBox combo,Dimension size) {
		Insets insets = combo.getInsets();
		// The caller's Dimension is grown in place. A width of 80 with combo insets of 2 + 2 and
		// an arrow 13 wide with insets of 1 + 1 gives 80 + 4 + 15 = 99.
		size.width += insets.left + insets.right;
		if (Config.flowFlag == 0) {
			if (m_arrowButton != null) {
				Dimension arrowSize = m_arrowButton.getPreferredSize();
				Insets arrowInsets = m_arrowButton.getInsets();
				size.width += arrowSize.width + arrowInsets.left + arrowInsets.right;
			}
			// Setting the preferred and maximum size to the same value stops layouts from
			// stretching the combo wider, and revalidate makes the new size take effect.
			combo.setPreferredSize(size);
			combo.setMaximumSize(size);
			combo.revalidate();
		}
	}

	private Font createComboFont() {
		// The combo font is derived from the client context's base font using
		// BladeTitlePane.fontSize.
		return ClientContext.getInstance().getBaseFont().deriveFont(BladeTitlePane.fontSize);
	}

	public void refreshFont(boolean repaint) {
		m_combo.setFont(createComboFont());
	}

	/**
	 * These static accessors let other classes in the package read this UI's private state. Each
	 * one returns null until its field has been set.
	 */
	static ComboPopupComponent comboOf(BladeEditableComboUI ui) {
		return ui.m_combo;
	}

	static CursorController handlerOf(BladeEditableComboUI ui) {
		return ui.m_handler;
	}

	static Border emptyBorderOf(BladeEditableComboUI ui) {
		return ui.m_emptyBorder;
	}

	static JButton arrowButtonOf(BladeEditableComboUI ui) {
		return ui.m_arrowButton;
	}

}
