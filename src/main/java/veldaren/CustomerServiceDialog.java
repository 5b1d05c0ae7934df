/*
 * Builds a dialog with a centered caption made from the main title and a scrollable table whose
 * contents come from a ServiceNumbersModel built from the given string. Closing the dialog
 * disposes it.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jutils.Log;

/**
 * Dialog that displays a table of Customer Service numbers.
 */

public class CustomerServiceDialog extends Config {
	public CustomerServiceDialog(JFrame parent, String mainTitle, String title, String service_numbers) {
		super(parent, true);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.CENTER));
		top.add(new JLabel(mainTitle + " - Customer Service Numbers"));

		ServiceNumbersModel ssn = new ServiceNumbersModel(service_numbers);
		JTable master_table = new JTable(ssn);
		JScrollPane tablts = new JScrollPane(master_table);

		Container	pane	= this.getContentPane();
		pane.add(top, BorderLayout.NORTH);
		pane.add(tablts);
		this.setTitle(title);
		// The size is set before Log.centerOnScreen so that call works with the final dimensions.
		this.setSize(300, 200);
        Log.centerOnScreen(this);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
}
