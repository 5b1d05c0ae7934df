package feature.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.configure.panels.generic.ConfigPanel;

import ji18n.Language;

/**
 * The head of a settings page: its title in bold, its description, and a button that drops the
 * edits not applied by loading the page's settings again.
 */
public class HeaderPanel extends JPanel {
    private final JButton restore = new JButton(Language.get("Restore"));

    public HeaderPanel(String title, final ConfigPanel panel, String description) {
        super(new BorderLayout());
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        add(titleLabel, BorderLayout.NORTH);
        // A JLabel shows plain text on one line, so a long description does not wrap.
        add(new JLabel(description), BorderLayout.CENTER);
        // Restore calls the page's load at once, with no confirmation, so edits not yet applied
        // are lost.
        restore.addActionListener(e -> panel.load());
        add(restore, BorderLayout.EAST);
    }

    public JButton getRestoreButton() {
        return restore;
    }
}
