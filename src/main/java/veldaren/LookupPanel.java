package veldaren;

import java.awt.BorderLayout;

import javax.swing.JTextField;
import javax.swing.JPanel;

import jlookup.LookupEngine;

/**
 * A symbol field whose Enter looks the symbol up, and beneath it the lookup's messages.
 */
public class LookupPanel extends JPanel {
    final JTextField symbolField = new JTextField(12);
    final JTextField messageField = new JTextField();
    private final LookupEngine engine = new LookupEngine();

    public LookupPanel() {
        super(new BorderLayout());
        // The field is read-only: it only shows the lookup's messages.
        messageField.setEditable(false);
        // The observer is attached before any Enter can start a lookup.
        new LookupObserver(this).attach(engine);
        // The text is sent as typed and untrimmed; an empty text is sent too.
        symbolField.addActionListener(e -> engine.lookup(symbolField.getText()));
        add(symbolField, BorderLayout.NORTH);
        add(messageField, BorderLayout.SOUTH);
    }
}
