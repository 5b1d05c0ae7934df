package trader.configuration.data.button;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import pelbetec.HotkeyMgr;

/**
 * The buttons panel of trading windows: the configured buttons, and a panel for each window showing
 * them, which runs their commands through the window's hotkey manager. The settings keep whether it is shown.
 */
public class ButtonsMgr {
    /**
     * Buttons, panels, manager and owner are transient; only the enabled flag is kept with the
     * settings.
     */
    private transient ArButton m_buttons = new ArButton();
    private boolean m_enabled = true;
    /** each window's own panel: a component has one parent */
    private final transient java.util.List<JPanel> panels = new java.util.ArrayList<>();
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

    /** A new panel of the buttons for a window; refresh() builds it again till it is removed. */
    public JPanel addPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The panel is registered before refresh, so it is filled at once.
        panels.add(panel);
        refresh();
        return panel;
    }

    public void removePanel(JPanel panel) {
        // A removed panel is no longer rebuilt, but keeps the buttons it last had.
        panels.remove(panel);
    }

    public void init(HotkeyMgr hotkeyMgr, Component owner) {
        this.hotkeyMgr = hotkeyMgr;
        this.owner = owner;
        refresh();
    }

    /**
     * Builds the panels again from the configured buttons; they are hidden while the buttons are off.
     */
    public void refresh() {
        for (JPanel panel : panels) {
            panel.removeAll();
            // Until init supplies a manager the panels stay empty, since each button needs it to
            // run its command.
            if (hotkeyMgr != null)
                for (ConfigurableButton button : m_buttons)
                    panel.add(button.createComponent(hotkeyMgr));
            // Visibility follows m_enabled only here, so setEnabled shows or hides panels at the
            // next refresh.
            panel.setVisible(m_enabled);
            panel.revalidate();
            panel.repaint();
        }
        // The window holding the panels is laid out again after their content changed.
        if (owner != null)
            owner.validate();
    }

    /** the right-click menu of the buttons */
    private final jclient.popup.PopupMenuBuilder popupHost = new jclient.popup.PopupMenuBuilder();

    public jclient.popup.PopupMenuBuilder getPopupHost() {
        return popupHost;
    }
}
