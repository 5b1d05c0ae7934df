package feature.mt.shared;

/**
 * Decode an N#-12+56-75 type format, where all "-" and "+" are used to separate
 * values.  The number before the "#" describes the number of bytes in the result.  This class is
 * associated with {@link ByteStringEncoder}
 */
 class ByteStringDecoder {
	private byte[] bytes = null;
	private int index;
	private int sign = +1;
	private StringBuffer digits;
	
	/** Allocates the byte array with the parsed size */
	private void allocate() {
		bytes = new byte[parseDigits()];
	}
	
	/** Appends a character to the current value */
	private void appendChar( char c ) {
		digits.append( c );
	}
	
	/** Starts a new, empty value */
	private void resetBuffer() {
		digits = new StringBuffer();
	}
	
	byte[] getBytes() {
		return bytes;
	}
	
	/**
	 * Example: "3#+12-5+7" allocates 3 bytes and yields {12, -5, 7}. Without a '#', bytes stays
	 * null and getBytes returns null.
	 */
	public ByteStringDecoder (String value) {
		if (value == null) {
			bytes = new byte[0];
			return;
		}
		digits = new StringBuffer();
		char[] chars = value.toCharArray();
		for (int idx=0; idx< chars.length ; idx++) {
			if (chars[idx] == '#') {
				allocate();
				resetBuffer();
			} else 
			if (chars[idx] == '+') {
				setSign(1);
			} else 
			if (chars[idx] == '-') {
				setSign(-1);
			} else {
				appendChar(chars[idx]);
			}
		}
		// the last value has no separator after it
		if (bytes != null && index < bytes.length) {
			setSign(sign);
		}
	}
	
	/** Sets next value in sequence, implicitly sets sign. Skips empty values*/
	private void setSign( int sign ) {
		if ( digits.length() != 0) {
			// Values are cast to byte, so 300 becomes 44. A value beyond the allocated length
			// throws ArrayIndexOutOfBoundsException.
			bytes[index++] = (byte)(this.sign * parseDigits());
			digits = new StringBuffer();
		}
		this.sign = sign;
	}
	
	private int parseDigits() {
		return Integer.parseInt( digits.toString() );
	}
	
}
