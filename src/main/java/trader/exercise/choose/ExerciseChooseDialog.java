/*
 * Shows a non-modal dialog with the server's exercise answer, prefixed by the position's
 * description and account when a position is given; its OK button disposes the dialog and, with
 * autoShow, makes the owner frame visible again.
 */
package trader.exercise.choose;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import talrenex.ExerciseMessage;

import trader.exercise.data.OptionPosition;

/**
 * Tells the user the server's answer to an exercise of an option position; with autoShow its OK
 * also shows the window it was asked from.
 */
public class ExerciseChooseDialog extends JDialog {
    public ExerciseChooseDialog(final Frame owner, ExerciseMessage response, OptionPosition request, final boolean autoShow) {
        super(owner, Language.getString("Option_Exercise"), false);
        // A null request leaves no prefix, so only the server text shows; description XYZ and
        // account U1 give "XYZ (U1): " before the text.
        String option = request == null ? "" : request.getDescription() + " (" + request.getAccount() + "): ";
        getContentPane().add(new JLabel(option + response.getText()), BorderLayout.CENTER);
        JButton ok = new JButton(Language.getString("OK"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
                if (autoShow && owner != null) {
                    owner.setVisible(true);
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(ok);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack sizes the dialog to the label's text first, so the centring on the owner uses the
        // final size.
        pack();
        setLocationRelativeTo(owner);
    }
}
