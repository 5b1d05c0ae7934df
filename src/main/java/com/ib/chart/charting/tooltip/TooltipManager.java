package com.ib.chart.charting.tooltip;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.UIManager;

/**
 * The detailed tooltip of a chart: its title over the text, shown beside the mouse until hidden
 * or replaced.
 */
public class TooltipManager {
	private final JComponent owner;
	private Popup popup;
	private String text;

	public TooltipManager(JComponent owner) {
		this.owner = owner;
	}

	/** Keeps the text; with show, it is shown at the mouse under its title */
	public void showTooltip(String text, String title, boolean show) {
		// Any tooltip shown is hidden first, so at most one popup is open.
		hideTooltip();
		// The text is kept even when nothing is shown, for getText.
		this.text = text;
		PointerInfo pointer = MouseInfo.getPointerInfo();
		// Nothing is shown when not asked, with no pointer, or while the owner is not on screen.
		if (!show || pointer == null || !owner.isShowing()) {
			return;
		}
		JLabel label = new JLabel("<html>" + (title == null || title.isEmpty() ? "" : "<b>" + title + "</b><br>") + text + "</html>");
		label.setOpaque(true);
		label.setBackground(UIManager.getColor("ToolTip.background"));
		label.setBorder(BorderFactory.createLineBorder(UIManager.getColor("ToolTip.foreground")));
		Point at = pointer.getLocation();
		// 16 pixels right of and below the pointer, so it sits clear of it.
		popup = PopupFactory.getSharedInstance().getPopup(owner, label, at.x + 16, at.y + 16);
		popup.show();
	}

	/** the text last given */
	public String getText() {
		return text;
	}

	public void hideTooltip() {
		if (popup != null) {
			popup.hide();
			// Cleared so a second hide does nothing.
			popup = null;
		}
	}
}
