package feature.mt.shared;

/**
 * Encode a byte array to a text field, as an encoded list of number chars
 */
class ByteStringEncoder {
	
	private final StringBuffer buffer;
	
	
	public ByteStringEncoder (byte[] bytes) {
		int length = bytes == null ? 0 : bytes.length;
		buffer = new StringBuffer( length + "" + "#");
		for ( int idx = 0; idx < length; idx++) {
			byte b = bytes == null ? 0 : bytes[idx];
			// Non-negative bytes get an explicit '+', and negatives bring their own '-'. For
			// example, {5, -3} gives "2#+5-3".
			if ( b >= 0) {
				buffer.append( "+" );
			} 
			buffer.append( b );
		}
	}
	
	public String toString() {
		return buffer.toString();
	}
}
