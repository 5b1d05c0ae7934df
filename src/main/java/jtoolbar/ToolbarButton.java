/*
 * Toolbar button bound to a widget. Its popup menu is filled with the menu items of the given
 * button parts. A click activates the widget, and the tooltip comes from the widget when the
 * widget allows it.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import pelbetec.HotkeyMgr;

import veldaren.PopupInvoker;

public class ToolbarButton extends JButton {
    final ToolbarWidget widget;


    public ToolbarWidget getWidget() {
        return widget;
    }


    public JPopupMenu getPopupMenu() {
        return ToolbarWidget.getPopupMenu(widget);
    }


    public AbstractButton getButton() {
        return this;
    }


    public ToolbarButton(final ToolbarWidget item, Icon logo, HotkeyMgr mgr, ButtonPart[] parts) {
        super(logo);
        widget = item;
        // Takes the first part's tooltip, else a single space. A non-null text keeps the button
        // registered with the tooltip manager, so getToolTipText(MouseEvent) is still called.
        setToolTipText(parts.length > 0 && parts[0] != null ? parts[0].getToolTip() : " ");

        ToolbarWidget.attachMenuListener(item, new PopupInvoker());
        // Makes this button the popup's invoker so the menu is placed relative to it.
        ToolbarWidget.getPopupMenu(item).setInvoker(this);

        for (int l = 0; l < parts.length; ++l) {
            if (parts[l] != null) {
                // Null parts, and parts that return no menu item, add nothing; each menu item uses
                // the widget's font.
                JComponent itm = parts[l].createMenuItem(mgr, ToolbarWidget.getFont(item));

                if (itm != null) {
                    ToolbarWidget.getPopupMenu(item).add(itm);
                }
            }
        }

        addMouseListener(new ButtonMouseListener(this));

        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }


    @Override
    public void doClick() {
        // A disabled button ignores programmatic clicks. An enabled one activates the widget
        // directly instead of running JButton's press and action-event cycle.
        if (!isEnabled()) {
            return;
        }

        widget.activate();
    }


    @Override
    public String getToolTipText(MouseEvent event) {
        return ToolbarWidget.isTooltipEnabled(widget)
                ? ToolbarWidget.getTooltip(widget) : super.getToolTipText(event);
    }
}
