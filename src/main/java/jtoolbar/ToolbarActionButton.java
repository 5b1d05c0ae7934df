/*
 * Action button tied to a toolbar widget. It installs a UI from ButtonUIFactory when constructed
 * and takes its tooltip from the widget instead of the action.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import veldaren.ActionButton;
import obtator.veldaren.plaf.ButtonUIFactory;

import trader.action.BaseAction;

public class ToolbarActionButton extends ActionButton {
    final ToolbarWidget widget;

    ToolbarActionButton(ToolbarWidget item, BaseAction act, String title, Icon icon) {
        super(act, title, icon);

        widget = item;

        setUI(createButtonUI());
    }


    /**
     * Both constructors call this; an override runs before any subclass field initializers.
     */
    protected ComponentUI createButtonUI() {
        return ButtonUIFactory.createUI(this);
    }


    ToolbarActionButton(ToolbarWidget item, BaseAction act, String title) {
        super(act, title);

        widget = item;

        setUI(createButtonUI());
    }


    @Override
    public String getToolTipText(MouseEvent evt) {
        return widget.getTooltipText();
    }
}
