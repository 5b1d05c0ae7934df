package norrivio.attribs;

import java.text.DecimalFormat;

/** The format of an amount of money: grouped thousands and the given number of decimals. */
public class OrganizerContext extends DecimalFormat {
	public OrganizerContext(int precision) {
		// With precision 2, 1234.5 formats as 1,234.50 in an English locale.
		super("#,##0");
		setMinimumFractionDigits(precision);
		setMaximumFractionDigits(precision);
	}
}
