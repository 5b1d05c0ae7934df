package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import jalrotor.FixModelTable;

import jfix.WhatIfReport;

import trader.exercise.data.OptionPosition;

/**
 * Shows what an order would change (the server's what-if answer) before it is sent: the user sends
 * it (status 1) or gives it up (status 0). Modal: setVisible returns once the user chose.
 */
public class OrderPreviewDialog extends JDialog {
    /**
     * Stays 0 unless OK is pressed, so closing the window any other way counts as giving the order
     * up.
     */
    private int status;

    public OrderPreviewDialog(Dialog owner, WhatIfReport report, OptionPosition request, String orderName) {
        // The final true makes the dialog modal.
        super(owner, Language.a("What_If_Title", new String[] {orderName}), true);
        JPanel buttons = new JPanel();
        buttons.add(button("OK", 1));
        buttons.add(button("Cancel", 0));
        getContentPane().add(new JLabel(request.getDescription()), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new FixModelTable(report, null)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Packed before it is placed, so its size is known when it is centered on the owner.
        pack();
        setLocationRelativeTo(owner);
    }

    private JButton button(String key, final int choice) {
        JButton button = new JButton(Language.getText(key));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Set before dispose, so getStatus already holds the choice once setVisible
                // returns.
                status = choice;
                dispose();
            }
        });
        return button;
    }

    /** 1 when the user chose to send the order, else 0 */
    public int getStatus() {
        return status;
    }
}
