package trader.configuration.data.button;

import javax.swing.JButton;
import javax.swing.KeyStroke;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

/**
 * A button of a window's buttons panel: its look, and the hotkey command it runs.
 */
public class ConfigurableButton {
    private final ConfigurablePresentation presentation;
    private final HotkeyAction action;

    public ConfigurableButton(ConfigurablePresentation presentation, HotkeyAction action) {
        this.presentation = presentation;
        this.action = action;
    }

    public ConfigurablePresentation getPresentation() {
        return presentation;
    }

    public HotkeyAction getAction() {
        return action;
    }

    /**
     * The button runs its command through the manager, and its tooltip names the key bound to it.
     */
    JButton createComponent(HotkeyMgr hotkeyMgr) {
        JButton button = new JButton(presentation.getLabel().text());
        button.setBackground(presentation.getBackground());
        button.setForeground(presentation.getForeground());
        // The click goes through the manager, so it does what the bound key does.
        button.addActionListener(e -> hotkeyMgr.execute(action));
        // The key is looked up by the action's class, so actions of one class share a binding;
        // with no key bound there is no tooltip.
        KeyStroke key = hotkeyMgr.getKeyStroke(action.getClass());
        if (key != null)
            button.setToolTipText(key.toString());
        return button;
    }
}
