package feature.oats.dialog;

import feature.oats.data.OatsManager;
import feature.oats.data.OatsReport;
import feature.oats.data.OatsUi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.tag.DefaultLocationTag;

/**
 * Shows one built OATS report over the main window: Submit sends it to the server for the orders
 * it was built from, Cancel leaves it open.
 */
public class OatsReportDialog extends JDialog {
	private final OatsReport report;

	public OatsReportDialog(OatsReport report, JFrame parent, DefaultLocationTag title) {
		super(parent, title.getText(), true);
		this.report = report;
		JComponent view = OatsUi.createReportView(report);
		view.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton submit = new JButton(Language.translate("Submit"));
		submit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OatsManager.submitReport(OatsReportDialog.this.report);
				dispose();
			}
		});
		JButton cancel = new JButton(Language.translate("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(submit);
		buttons.add(cancel);
		getContentPane().add(view, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}
}
