package trader.common.document;

import javax.swing.JTextField;

/**
 * A text field that takes a whole number: digits, and a minus sign where negative numbers are
 * allowed, or a decimal point where fractions are.
 */
public class NumberField extends JTextField {
	private final int minimum;

	/**
	 * columns: the width in characters; minimum: the smallest number the field gives back; the
	 * flags let in a decimal point and a minus sign.
	 */
	public static NumberField create(int columns, int minimum, boolean allowDecimals, boolean allowNegative) {
		return new NumberField(columns, minimum, allowDecimals, allowNegative);
	}

	private NumberField(int columns, int minimum, boolean allowDecimals, boolean allowNegative) {
		super(new FilterDocument(Integer.MAX_VALUE) {
			@Override
			protected boolean accept(char c) {
				// Only single characters are checked here; the text as a whole is read in
				// getIntValue.
				return Character.isDigit(c) || (allowDecimals && c == '.') || (allowNegative && c == '-');
			}
		}, null, columns);
		this.minimum = minimum;
	}

	/** Shows what the field expects as its tooltip. */
	public void setHint(String hint) {
		setToolTipText(hint);
	}

	public void setIntValue(int value) {
		setText(String.valueOf(value));
	}

	/** The number typed in, never less than the field's minimum; the minimum when nothing readable is there. */
	public int getIntValue() {
		try {
			// Parsed as a double and cut toward zero, then raised to the minimum: "7.9" gives 7,
			// "-2.5" gives -2; values beyond int range become Integer.MAX_VALUE or MIN_VALUE.
			return Math.max(minimum, (int) Double.parseDouble(getText().trim()));
		} catch (NumberFormatException e) {
			return minimum;
		}
	}
}
