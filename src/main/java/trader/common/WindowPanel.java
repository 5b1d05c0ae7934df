package trader.common;

import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JPanel;

/**
 * The panel a window shows under its content, holding the window's buttons.
 */
public class WindowPanel extends JPanel {
    private final Window window;

    public WindowPanel(Window window) {
        // RIGHT keeps the window's buttons at the panel's right edge.
        super(new FlowLayout(FlowLayout.RIGHT));
        this.window = window;
    }

    public Window getWindow() {
        return window;
    }
}
