/*
 * Text area that edits a list of names, one per line, for the settings entries that keep names as
 * lists.
 */
package trader.configuration.data;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits a list of names as text, one name a line; blank lines are dropped.
 */
class TextListPanel extends JPanel {
    private final JTextArea text = new JTextArea(12, 24);

    TextListPanel() {
        super(new BorderLayout());
        add(new JScrollPane(text), BorderLayout.CENTER);
    }

    void setNames(List<String> names) {
        text.setText(String.join("\n", names));
    }

    List<String> getNames() {
        List<String> names = new ArrayList<>();
        // Each line is trimmed, and lines that are empty after trimming are skipped. For example,
        // the text " A\n\n B" gives [A, B].
        for (String line : text.getText().split("\n"))
            if (!line.trim().isEmpty())
                names.add(line.trim());
        return names;
    }
}
