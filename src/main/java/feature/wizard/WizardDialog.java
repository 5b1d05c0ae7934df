package feature.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A modal dialog that shows one view over its parent frame until the user closes it.
 */
public class WizardDialog extends JDialog {
	private WizardDialog(JComponent view, Frame parent) {
		// Modal: setVisible(true) in show blocks until the dialog is disposed.
		super(parent, true);
		// Replaces any border the view had with 10 px padding on each side.
		view.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton close = new JButton(Language.translate("OK"));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(view, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// pack sizes the dialog to its contents before it is centred over the parent; a null
		// parent centres it on screen.
		pack();
		setLocationRelativeTo(parent);
	}

	/** Shows the view and returns once the dialog is closed. */
	public static void show(JComponent view, Frame parent) {
		new WizardDialog(view, parent).setVisible(true);
	}
}
