/*
 * Modal dialog asking for one line of text: a labelled field above a centred OK and Cancel pair.
 * The OK button and Enter in the field both run onOk, which stores the trimmed input as the result
 * before disposing, while Cancel disposes without touching it. getText returns null until a
 * non-empty entry has been confirmed.
 */
package veldaren.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import veldaren.Config;

import jutils.FormTextField;
import jutils.Log;

import trader.common.DialogStyles;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagLabel;

public class TextInputDialog extends Config {
    /**
     * Stays null when the dialog closes through Cancel or with an empty field; a whitespace-only
     * entry trims to an empty string.
     */
    private String result = null;
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final JTextField textField = new FormTextField(20);
    private final JLabel label = new TagLabel("Text");

    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();

    public String getText() {
        return this.result;
    }

    public void setText(final String text) {
        this.textField.setText(text);
    }

    public TextInputDialog(final JFrame parentFrame) {
        super(parentFrame, false);
        buildLayout();
        // pack has to follow buildLayout so the size covers the added panels, and centring on
        // screen depends on that size.
        pack();
        Log.centerOnScreen(this);
        this.textField.setRequestFocusEnabled(true);
        getRootPane().setDefaultButton(okButton);
    }

    private void buildLayout() {
        setModal(true);
        setTitle(DefaultLocationTag.INSTANCE.getTitle());

        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.setSelected(true);
        okButton.setText(Language.translate("OK"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                onOk();
            }
        });

        cancelButton.setText(Language.translate("Cancel"));
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.setSelected(false);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                onCancel();
            }
        });

        textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent actionEvent) {
                onOk();
            }
        });

        DialogStyles.applyTo(this);

        final JPanel editPanel = new JPanel();
        editPanel.setLayout(new BoxLayout(editPanel, BoxLayout.LINE_AXIS));
        editPanel.add(label);
        editPanel.add(DialogStyles.createSpacer());
        editPanel.add(textField);
        editPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        // create button container
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        // Glue on both sides of the button pair centres it horizontally.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(DialogStyles.createSpacer());
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());
        DialogStyles.alignButtons(cancelButton, okButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        // set up content panel
        contentPanel.add(editPanel, BorderLayout.NORTH);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    private void onOk() {
        final String inputstr = textField.getText();
        // Empty input keeps any earlier result instead of clearing it; non-empty input is trimmed,
        // so "  ab " becomes "ab".
        if (inputstr != null && !inputstr.equals("")) {
            result = inputstr.trim();
        }
        dispose();
    }

    /**
     * result is not reset here, so getText still returns whatever an earlier OK stored.
     */
    private void onCancel() {
        dispose();
    }

    /**
     * Prefills the field only when Log.isNotBlank accepts the value; otherwise the current text
     * stays.
     */
    public void setTextIfValid(final String value) {
        if (Log.isNotBlank(value)) {
            textField.setText(value);
        }
    }
}
