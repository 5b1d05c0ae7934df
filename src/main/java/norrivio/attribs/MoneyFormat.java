package norrivio.attribs;

import java.text.DecimalFormat;

/** The format of an amount of money: grouped thousands and the given number of decimals. */
public class MoneyFormat extends DecimalFormat {
	public MoneyFormat(int precision) {
		super("#,##0");
		// Equal bounds fix the decimals: with 2, 1234.5 shows as 1,234.50 (English separators).
		setMinimumFractionDigits(precision);
		setMaximumFractionDigits(precision);
	}
}
