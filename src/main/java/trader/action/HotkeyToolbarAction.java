package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jtoolbar.ToolbarWidget;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.ClasspathIcon;
import trader.common.tag.Tag;

import veldaren.ActionButton;

/**
 * A hotkey command offered as a toolbar button: the button shows the command's label and icon and
 * runs the command through the hotkey manager, as its key does.
 */
public class HotkeyToolbarAction {
    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction action;
    private final Tag label;
    private final ClasspathIcon icon;

    public HotkeyToolbarAction(HotkeyMgr hotkeyMgr, HotkeyAction action, Tag label, ClasspathIcon icon) {
        this.hotkeyMgr = hotkeyMgr;
        this.action = action;
        this.label = label;
        this.icon = icon;
    }

    public HotkeyAction getHotkeyAction() {
        return action;
    }

    public String getLabel() {
        // The tag's text is read on each call, not stored.
        return label.text();
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    /** Runs the command as its key does. */
    public void run() {
        // Going through the hotkey manager runs the command the same way its key does.
        hotkeyMgr.execute(action);
    }

    /** The toolbar button of the command: icon only until told to show its label. */
    public ToolbarWidget createWidget() {
        // Each call builds a new Action and a new button, so widgets share no state.
        Action swingAction = new AbstractAction(getLabel(), icon == null ? null : icon.getIcon()) {
            public void actionPerformed(ActionEvent e) {
                run();
            }
        };
        ActionButton button = new ActionButton(swingAction);
        // Without an icon the button gets no rollover icon either.
        if (icon != null) {
            button.setRolloverIcon(icon.rolloverIcon());
        }
        // The label goes to the widget so it can show it when icon-only is turned off.
        ToolbarWidget widget = ToolbarWidget.of(button, getLabel());
        widget.setIconOnly(true);
        return widget;
    }
}
