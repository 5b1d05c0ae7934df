package trader.configuration.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A message, HTML allowed, with a footer line below it in the same pane.
 */
public class InfoTextPane extends JPanel {
    private final JLabel textLabel;
    private final JLabel footerLabel = new JLabel();

    public InfoTextPane(String text) {
        super(new BorderLayout());
        // A text starting with <html> is rendered as HTML by JLabel.
        textLabel = new JLabel(text);
        add(textLabel, BorderLayout.CENTER);
        add(footerLabel, BorderLayout.SOUTH);
    }

    public void setText(String text) {
        textLabel.setText(text);
    }

    public void setFooter(String text) {
        footerLabel.setText(text);
    }

    /** Lays the pane out again for a text of another size. */
    public void refresh() {
        // revalidate queues a new layout for the changed size; repaint draws it.
        revalidate();
        repaint();
    }
}
