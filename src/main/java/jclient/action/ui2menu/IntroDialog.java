/*
 * Builds a modal dialog owned by the main frame that shows read-only wrapped text, an optional
 * icon on its west side and a right-aligned OK button that disposes it. The constructor only lays
 * the dialog out, packs and centers it; it never calls setVisible.
 */
package jclient.action.ui2menu;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ji18n.Language;

import jclient.ClientContext;

import jutils.Log;

/**
 * Modal window over the main frame that introduces the menus: the text, an optional icon beside
 * it and an OK button that closes it.
 */
class IntroDialog extends JDialog {

    IntroDialog(ClientContext ctx, String text, String title, Icon icon) {
        // The true argument makes the dialog modal, so setVisible blocks the caller until OK or
        // the window's close button disposes it.
        super(ClientContext.getMainFrame(), title, true);
        // The 8 rows by 40 columns give the preferred size that pack uses, and word wrapping keeps
        // long text inside that width.
        JTextArea area = new JTextArea(text, 8, 40);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        // Without an opaque background the area takes the dialog's colour and reads as a message
        // rather than an input field.
        area.setOpaque(false);
        area.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(area, BorderLayout.CENTER);
        if (icon != null) {
            getContentPane().add(new JLabel(icon), BorderLayout.WEST);
        }
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter triggers OK, so the dialog can be closed from the keyboard.
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // pack sizes the window first, so the centering step works with its final size.
        pack();
        Log.centerOnScreen(this);
    }
}
