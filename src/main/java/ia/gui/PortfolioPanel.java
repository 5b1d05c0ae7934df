package ia.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Risk Navigator's panel of the selected portfolio: its name above the analysis shown.
 */
public class PortfolioPanel extends JPanel {
    private final JLabel title = new JLabel();

    public PortfolioPanel() {
        super(new BorderLayout());
        add(title, BorderLayout.NORTH);
    }

    /**
     * The name lives only in the label's text; getPortfolioName reads it back from there.
     */
    public void setPortfolioName(String name) {
        title.setText(name);
    }

    public String getPortfolioName() {
        return title.getText();
    }
}
