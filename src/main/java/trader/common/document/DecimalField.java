package trader.common.document;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jccp.Amount;

/**
 * A text field for a decimal number: digits and one decimal point, a minus sign where negative
 * numbers are allowed. Given a limit, it names the limit in its tooltip and shows a value above it
 * in red.
 */
public class DecimalField extends JTextField {
	private Amount limit;

	public static DecimalField create(int columns, boolean allowNegative) {
		return new DecimalField(columns, allowNegative);
	}

	private DecimalField(int columns, final boolean allowNegative) {
		super(new FilterDocument(Integer.MAX_VALUE) {
			@Override
			protected boolean accept(char c) {
				// Each character is checked alone; the text as a whole is read only by
				// isOverLimit, which passes over unreadable numbers.
				return Character.isDigit(c) || c == '.' || (allowNegative && c == '-');
			}
		}, null, columns);
		// Every edit recolors the field, so the red mark follows typing and pasting.
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				markLimit();
			}

			public void removeUpdate(DocumentEvent e) {
				markLimit();
			}

			public void changedUpdate(DocumentEvent e) {
				markLimit();
			}
		});
	}

	public void setLimit(Amount limit) {
		this.limit = limit;
		setToolTipText("Max " + limit);
		// Recolors at once, as the text may already be above the new limit.
		markLimit();
	}

	public void clearLimit() {
		limit = null;
		setToolTipText(null);
		markLimit();
	}

	/** the value is above the limit */
	private boolean isOverLimit() {
		if (limit == null) {
			return false;
		}
		try {
			// Compared as doubles; empty, "-" or otherwise unreadable text counts as within the
			// limit.
			return Double.parseDouble(getText()) > limit.doubleValue();
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void markLimit() {
		// Falls back to the look and feel's text color rather than a fixed one.
		setForeground(isOverLimit() ? Color.RED : UIManager.getColor("TextField.foreground"));
	}
}
