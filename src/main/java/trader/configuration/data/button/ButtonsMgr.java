package trader.configuration.data.button;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import pelbetec.HotkeyMgr;

/**
 * The buttons panel of a trading window: the configured buttons, and the panel showing them, which
 * runs their commands through the window's hotkey manager. The settings keep whether it is shown.
 */
public class ButtonsMgr {
    private transient ArButton m_buttons = new ArButton();
    private boolean m_enabled = true;
    private final transient JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private transient HotkeyMgr hotkeyMgr;
    private transient Component owner;

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    public void addButton(ConfigurableButton button) {
        m_buttons.add(button);
    }

    public ArButton getButtons() {
        return m_buttons;
    }

    public JPanel getPanel() {
        return panel;
    }

    public void init(HotkeyMgr hotkeyMgr, Component owner) {
        this.hotkeyMgr = hotkeyMgr;
        this.owner = owner;
        refresh();
    }

    /**
     * Builds the panel again from the configured buttons; it is hidden while the buttons are off.
     */
    public void refresh() {
        panel.removeAll();
        if (hotkeyMgr != null)
            for (ConfigurableButton button : m_buttons)
                panel.add(button.createComponent(hotkeyMgr));
        panel.setVisible(m_enabled);
        panel.revalidate();
        panel.repaint();
        if (owner != null)
            owner.validate();
    }

    /** the right-click menu of the buttons */
    private final jclient.popup.PopupMenuBuilder popupHost = new jclient.popup.PopupMenuBuilder();

    public jclient.popup.PopupMenuBuilder getPopupHost() {
        return popupHost;
    }
}
