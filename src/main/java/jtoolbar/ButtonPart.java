package jtoolbar;

import java.awt.Font;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * One part of a toolbar button: the first gives the button's tooltip, and each gives the entry of
 * the button's menu, its key shown from the hotkey manager.
 */
public interface ButtonPart {

    /**
     * Only the first part's tooltip is shown on the button.
     */
    String getToolTip();

    /** the menu entry of the part, or null when it has none */
    JComponent createMenuItem(HotkeyMgr mgr, Font font);
}
