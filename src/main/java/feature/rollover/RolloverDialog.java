/*
 * Builds a modal dialog around the candidate array: the label sits at the top, the scrollable list
 * in the middle and the buttons at the bottom, and only the Rollover button hands the candidates
 * on to the manager.
 */
package feature.rollover;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.messages.Messages;

import ji18n.Language;

/**
 * The rollover dialog: lists the futures near expiry; Rollover looks up each one's next contract
 * and moves the pages and copy orders to it, Cancel leaves them.
 */
class RolloverDialog extends JDialog {
	RolloverDialog( Frame owner, final RolloverManager manager, final RolloverCandidate[] candidates) {
		super( owner, Language.getString( "Futures_Rollover"), true);
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT));
		buttons.add( new JButton( new AbstractAction( Language.getString( "Rollover")) {
			public void actionPerformed( ActionEvent e) {
				dispose();
				// Passes along whether the rollover prompt message is suppressed at the moment the
				// button is pressed.
				manager.submitRollover( candidates, Messages.ROLLOVER_PROMPT.isSuppressed());
			}
		}));
		buttons.add( new JButton( new AbstractAction( Language.getString( "Cancel")) {
			public void actionPerformed( ActionEvent e) {
				dispose();
			}
		}));
		getContentPane().add( new JLabel( Language.getString( "Rollover_Prompt")), BorderLayout.NORTH);
		// JList shows the array as given, each row drawn with the candidate's toString text.
		getContentPane().add( new JScrollPane( new JList( candidates)), BorderLayout.CENTER);
		getContentPane().add( buttons, BorderLayout.SOUTH);
		// Packing first gives the dialog its final size, which the centring on the owner uses.
		pack();
		setLocationRelativeTo( owner);
	}
}
