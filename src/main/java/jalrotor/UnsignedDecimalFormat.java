/*
 * Formats with the inherited pattern, then removes every minus sign when every digit is zero. For
 * example, -0.001 with pattern "0.00" shows "0.00" instead of "-0.00".
 */
package jalrotor;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * Decimal format that drops the minus sign from values that format as zero.
 */
class UnsignedDecimalFormat extends DecimalFormat {

	@Override
	public java.lang.StringBuffer format(double number, java.lang.StringBuffer result, FieldPosition fieldPosition) {
		StringBuffer buffer = super.format(number, result, fieldPosition);
		// Starts true so that only digits other than '0' clear it; non-digit characters do not
		// affect it.
		boolean isZero = true;
		boolean hasSign = false;
	
		for (int i = 0; i < buffer.length(); i++) {
			char c = buffer.charAt(i);
			if (Character.isDigit(c)) {
				if (buffer.charAt(i) != '0') {
					isZero = false;
				}
			} else if (c == '-') {
				hasSign = true;	
			}
		}
	
		// Builds a new buffer without the signs and returns it instead of the buffer passed in.
		if (isZero && hasSign) {
			StringBuffer sb = new StringBuffer();
	
			for (int i = 0; i < buffer.length(); i++) {
				if (buffer.charAt(i) != '-') {	
					sb.append(buffer.charAt(i));
				}	
			}
			return sb;		
		}
		return buffer;
	}


}
