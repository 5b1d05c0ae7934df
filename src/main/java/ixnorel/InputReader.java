/*
 * Reads one character at a time from a stream and, while echo is on, also records each value read
 * into a text buffer that getText returns and reset replaces.
 */
package ixnorel;

import java.io.IOException;
import java.io.InputStream;

public class InputReader {

	 private final InputStream decoder;
	 private boolean echo;
	 private StringBuffer buffer = new StringBuffer(20);
	
	  public boolean isEcho() {
		return echo;
	}

	public void setEcho(boolean echo) {
		this.echo = echo;
	}

	public InputReader(InputStream decoder) {
		    this.decoder = decoder;
		  }

		  public String getText() {
			    return buffer.toString();
			  }

			  public void reset() {
				    buffer = new StringBuffer(20);
				  }
		  
	public int readChar() throws IOException {
		    int ch = this.decoder.read();
		    if (echo) {
		    	buffer.append((char) ch);
		    }
		    return ch;
		  }
}
