package feature.oats.data;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import ji18n.Language;

/**
 * Fields of the OATS forms. Their text goes into the report, where comma, semicolon, pipe and hash
 * separate the values, so the fields refuse those characters (a comma only where allowed) and
 * text past their capacity.
 */
public class OatsUi {
	/**
	 * Each character is one separator. A character added here is refused both by the fields and by
	 * isInvalid.
	 */
	private static final String SEPARATORS = ",;|#";

	public static JTextField createTextField(int capacity, boolean allowComma) {
		return new JTextField(createDocument(capacity, allowComma), null, capacity);
	}

	public static Document createDocument(final int capacity, final boolean allowComma) {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				// Text past capacity is dropped whole, not cut. Pasting "ABCDEF" into an empty
				// field of capacity 5 inserts nothing.
				if (str == null || getLength() + str.length() > capacity) {
					return;
				}
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					// One forbidden character drops the whole insert: "A,B" is refused where
					// commas are not allowed.
					if (SEPARATORS.indexOf(c) >= 0 && !(allowComma && c == ',')) {
						return;
					}
				}
				super.insertString(offs, str, a);
			}
		};
	}

	/** True when the text holds a separator, or nothing but blanks. */
	public static boolean isInvalid(String text) {
		// The text must not be null. "  " is invalid, and unlike in the fields a comma always
		// makes text invalid.
		if (text.trim().isEmpty()) {
			return true;
		}
		for (int i = 0; i < text.length(); i++) {
			if (SEPARATORS.indexOf(text.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	/** The view of a report: its new order, then the count of each kind of part that followed. */
	public static JComponent createReportView(OatsReport report) {
		// Zero rows and two columns: rows grow as pairs are added, so each row must add exactly
		// two components.
		JPanel view = new JPanel(new GridLayout(0, 2, 8, 4));
		ExecutionInfo order = report.getNewOrderInfo();
		addRow(view, "Order", order.getText());
		addRow(view, "Time", order.getTime() == null ? "" : order.getTime().toString());
		addRow(view, "Routes", String.valueOf(report.getRoutes().size()));
		addRow(view, "Desk reports", String.valueOf(report.getDeskReports().size()));
		addRow(view, "Executions", String.valueOf(report.getExecutions().size()));
		addRow(view, "Cancelled", String.valueOf(report.getCancelReport() != null));
		return view;
	}

	/** The view of a report with the cancel/replace report of its modified order. */
	public static JComponent createReportView(OatsReport report, CancelReplaceReport replace) {
		JComponent view = createReportView(report);
		// This row joins the grid after the rows of the plain view.
		addRow(view, "Cancel/replace", String.valueOf(replace.getCount()));
		return view;
	}

	private static void addRow(JComponent view, String label, String value) {
		view.add(new JLabel(Language.translate(label)));
		view.add(new JLabel(value));
	}
}
