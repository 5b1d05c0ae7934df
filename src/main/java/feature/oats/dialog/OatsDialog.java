package feature.oats.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import feature.oats.data.ExecutionInfo;
import feature.oats.data.OatsManager;
import feature.oats.data.OatsReport;

import ji18n.Language;

/**
 * A modal dialog of one OATS report part and its report: the view shows the report, Submit sends
 * it to the server, Cancel leaves it unsent.
 */
public class OatsDialog extends JDialog {
	private final ExecutionInfo info;
	private final OatsReport report;

	protected OatsDialog(Frame parent, String title, ExecutionInfo info, OatsReport report, JComponent view) {
		// Modal: showDialog blocks until the dialog is disposed.
		super(parent, title, true);
		this.info = info;
		this.report = report;
		view.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton submit = new JButton(Language.translate("Submit"));
		submit.addActionListener(e -> {
			// If submit throws, dispose is skipped and the dialog stays open.
			submit();
			dispose();
		});
		JButton cancel = new JButton(Language.translate("Cancel"));
		// The report is not sent; it stays as it was.
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(submit);
		buttons.add(cancel);
		getContentPane().add(view, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Packed after both panels are added, so the size fits them.
		pack();
	}

	/** The report goes to the server for the orders it was built from. */
	protected void submit() {
		OatsManager.submitReport(report);
	}

	public ExecutionInfo getInfo() {
		return info;
	}

	public OatsReport getReport() {
		return report;
	}

	/** the parts of the report: its new order, routes, desk reports and executions, in that order */
	public List getMembers() {
		// A new list on each call: changing it leaves the report's lists untouched, but the parts
		// themselves are shared.
		List members = new ArrayList();
		members.add(report.getNewOrderInfo());
		members.addAll(report.getRoutes());
		members.addAll(report.getDeskReports());
		members.addAll(report.getExecutions());
		return members;
	}

	/** Shows the dialog over its parent until it is closed. */
	public void showDialog() {
		setLocationRelativeTo(getParent());
		setVisible(true);
	}
}
