package veldaren;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ji18n.Language;

import obtator.veldaren.FieldPanel;

/**
 * A dialog of named values: the root panel its subclass builds, under the title it gives, with OK
 * and, where allowed, Cancel.
 */
public abstract class FieldsDialog extends JDialog {
    private final boolean cancelAllowed;

    protected FieldsDialog(Window owner, boolean isCancelAllowed) {
        super(owner);
        this.cancelAllowed = isCancelAllowed;
    }

    public abstract FieldPanel createRoot();

    public abstract String getDialogTitle();

    /** Builds the dialog from its root panel and shows it by its owner. */
    public void open() {
        // Cleared first, so opening again does not stack a second root and button row.
        getContentPane().removeAll();
        setTitle(getDialogTitle());
        // createRoot is called on every open, so each open builds a new root panel.
        getContentPane().add(createRoot(), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Language.get("OK"));
        // OK and Cancel both only dispose the dialog.
        ok.addActionListener(e -> dispose());
        buttons.add(ok);
        if (cancelAllowed) {
            JButton cancel = new JButton(Language.get("Cancel"));
            cancel.addActionListener(e -> dispose());
            buttons.add(cancel);
        }
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Packed before placing, so the centring uses the final size.
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
