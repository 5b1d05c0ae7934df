package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.TextUtils;

public class NewsSourceDialog extends JDialog
{
	/**
	 * Shared by every dialog instance. RSE lists two service ids, so its row gets two parameter
	 * checkboxes.
	 */
	private static TagFilter[] newsSources = new TagFilter[] {
			new TagFilter("REUTERS", "Reuters News Services",
					new String[] { "13" }),
			new TagFilter("DJ-N", "Dow Jones News Service",
					new String[] { "14" }),
			new TagFilter("DJ-RT", "Dow Jones Real-Time News", new String[] { "15" }), new TagFilter("DJ-BN", "Dow Jones Business News", new String[] { "16" }),
			new TagFilter("DJ-PSH", "Dow Jones Real-Time News Pro",
					new String[] { "17" }),
			new TagFilter("RSE", "ReutersStreetEvents", new String[] { "X1", "X2" }),
			new TagFilter("DUMMY", "Test Baloon", new String[] { "19" }) };

	/**
	 * Insertion order is kept, so the describe methods list services in the order they were
	 * ticked.
	 */
	private Set selectedServices = new LinkedHashSet();

	private boolean confirmed;

	/**
	 * @return the confirmed
	 */
	public boolean isConfirmed()
	{
		return confirmed;
	}

	public boolean isCancelled()
	{
		return !confirmed;
	}

	/** the selected sources, as describeSelection gives them */
	public String getSourceCodes()
	{
		return describeSelection();
	}

	/** the selected sources' service codes, as describeSelectionCodes gives them */
	public String getSourceFlags()
	{
		return describeSelectionCodes();
	}

	public NewsSourceDialog(JFrame owner)
	{
		super(owner, true);
		getContentPane().setLayout(new BorderLayout());
		// One grid row per source, plus a header row.
		JPanel panel = new JPanel(new GridLayout(newsSources.length + 1, 2));
		panel.add(new JLabel("Select News Sources"));
		panel.add(new JLabel("Service Id's",
				javax.swing.SwingConstants.CENTER));
		for (int ii = 0; ii < newsSources.length; ii++)
		{
			final TagFilter ol = newsSources[ii];
			// The leaves are static and shared across dialogs, so each one is passed to
			// TagFilter.reset before new checkboxes are bound to it.
			TagFilter.reset(ol);
			JCheckBox symbolBox = new JCheckBox(ol.getName());
			symbolBox.addActionListener(new CheckBoxToggleListener(this, symbolBox, ol));
			panel.add(symbolBox);
			JPanel paramPanel = new JPanel();
			Iterator it = ol.getItems().iterator();
			while (it.hasNext())
			{
				final String param = (String) it.next();
				JCheckBox paramBox = new JCheckBox(param);
				paramBox.addActionListener(new ParamCheckListener(this, ol, param,
						paramBox));
				paramPanel.add(paramBox);
			}
			panel.add(paramPanel);
		}
		getContentPane().add(panel, "Center");
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new HideWindowAndMarkListener(this));
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new HideWindowListener(this));
		JPanel controlPanel = new JPanel();
		controlPanel.add(okButton);
		controlPanel.add(cancelButton);
		this.getContentPane().add(controlPanel, "South");
		this.pack();
		// This must be registered before setVisible. On a modal dialog, setVisible(true) blocks
		// until the dialog is hidden.
		this.addWindowListener(new WindowCloseAdapter(this));
		// The constructor returns only after the dialog closes, so callers can read isConfirmed
		// and the selection right after construction.
		this.setVisible(true);
	}

	/**
	 * Returns a string comprising services selected. Comma separated name of
	 * selected services or empty string if no service selected.
	 */
	public String describeSelection()
	{
		// Each entry is the name followed by the description. An empty selection gives an empty
		// string.
		StringBuilder sb = new StringBuilder();
		for (Iterator it = selectedServices.iterator(); it.hasNext();)
		{
			TagFilter ol = (TagFilter) it.next();
			if (sb.length() > 0)
				sb.append(",");
			TextUtils.appendAll(sb, new String[] { ol.getName(),
					ol.getKey() });
		}
		return sb.toString();
	}

	/**
	 * Returns a string comprising codes of services selected. Comma separated
	 * names of selected services or empty string if no service selected.
	 */
	public String describeSelectionCodes()
	{
		// Each entry is name, "/", then the codes, for example "RSE/" followed by that leaf's
		// codes.
		StringBuilder sb = new StringBuilder();
		for (Iterator it = selectedServices.iterator(); it.hasNext();)
		{
			TagFilter ol = (TagFilter) it.next();
			if (sb.length() > 0)
				sb.append(",");
			TextUtils.appendAll(sb, new String[] { ol.getName(), "/",
					ol.buildSuffix() });
		}
		return sb.toString();
	}

	static Set getSelectedServices(NewsSourceDialog newsSourceDialog)
	{
		return newsSourceDialog.selectedServices;
	}

	/**
	 * Returns the value just assigned.
	 */
	static boolean setConfirmed(NewsSourceDialog newsSourceDialog,
			boolean value)
	{
		return newsSourceDialog.confirmed = value;
	}
}
