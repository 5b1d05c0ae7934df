package ixnorel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ji18n.Language;

import jfa.MapListModel;

/**
 * A modal dialog that shows rows of named values in a table, with OK and Cancel: OK does what the
 * dialog is for (onOk), then both close it.
 */
public abstract class MapListDialog extends JDialog {
    protected MapListDialog(MapListModel model) {
        // Modal: showing the dialog blocks its caller until OK or Cancel closes it.
        setModal(true);
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> {
            // onOk runs first; if it throws, dispose is skipped and the dialog stays open.
            onOk();
            dispose();
        });
        JButton cancel = new JButton(Language.get("Cancel"));
        // Cancel closes without calling onOk.
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** what OK does before the dialog closes */
    public abstract void onOk();
}
