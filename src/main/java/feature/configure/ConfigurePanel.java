package feature.configure;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Content panel of the configuration window; its class is loaded early at startup.
 */
public class ConfigurePanel extends JPanel {
    public ConfigurePanel() {
        // BorderLayout, so a single child added at the centre fills the panel.
        super(new BorderLayout());
    }
}
