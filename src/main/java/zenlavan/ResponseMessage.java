package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import riskenv.Directory;

/**
 * The parsed multipart byte[] of an incoming response.
 */
public class ResponseMessage {
	private static final boolean enabled = true;
	private ArrayList contractIds = null;
	private ArrayList streams = null;

	private static final byte STATE_IDLE = 0;
	private static final byte STATE_HEADERS = 1;
	private static final byte STATE_CONTENT = 2;
	private int state = STATE_IDLE;

	private byte[] boundary = null;

	/**
	 * Splits responseData into parts. Each part is a "--" plus boundary delimiter, then header
	 * lines ended by a blank line, then content. The data is scanned once. headersStartPos and
	 * headersLength mark the window since the last state change, and the byte at i closes that
	 * window.
	 */
	public ResponseMessage(final byte[] responseData, final byte[] boundary) {
		contractIds = new ArrayList();
		streams = new ArrayList();
		this.boundary = boundary;

		int headersStartPos = 0;
		int headersLength = 0;
		int conId = -1;
		int contentLengthTh = 0;
		int contentLengthRl;

		int split;
		int contractType;
		String extHeaders;
		String headers;
		byte[] b;

  	// These are the bytes in a content window that are not content: the CR+LF before the delimiter
  	// plus "--" and the boundary, less one because headersLength stops short of the byte at i.
  	// Example: a 10-byte boundary and 5 content bytes give headersLength 18, and 18 - 13 = 5.
  	final int minBlockSize = boundary.length + 3;
		// Look for delimiters in blocks
		for (int i = 0, datalen = responseData.length; i < datalen; i++) {
			switch (state) {
				case STATE_IDLE:
					if (isDelimiter(responseData, headersStartPos, headersLength)) {
						//////
						// Headers start (this is also the end of delimiter)
						//////
						state = STATE_HEADERS;
	  				headersLength = 0;
						headersStartPos = i + 1;
					} else {
		  			headersLength++;
					}
					break;

				case STATE_HEADERS:
					// Two CR+LF pairs ending at i mark the blank line after the headers. The
					// single pair right after the delimiter counts as one, so it does not end
					// them.
					if (getNewLinesNo(responseData, headersStartPos, headersLength) == 2) {
	 					//////
	   				// headers end
	   				//////
		  			try {
		  				headers = new String(responseData, headersStartPos, headersLength, "");

						} catch (final UnsupportedEncodingException ex) {
	    				headers = new String(responseData, headersStartPos, headersLength);
	    			}

	  				if (headers != null) {
		  				////
		  				// Extract content id and content length.
		  				////
		  				split = headers.indexOf("Content-ID:") + "Content-ID:".length();
		  				extHeaders = headers;
		  				// The value runs to the next '\r', or to the end of the headers if none
		  				// follows.
		  				contractType = headers.indexOf('\r', split);

		  				try {
			  				conId = Integer.parseInt(extHeaders.substring(split, 
			  						      		contractType > -1 ? contractType : headers.length()).trim());

			  				split = headers.indexOf("Content-Length:") + "Content-Length:".length();
			  				contractType = headers.indexOf('\r', split);
			  				contentLengthTh = Integer.parseInt(headers.substring(split, 
			  						      		contractType > -1 ? contractType : headers.length()).trim());
	  				
			  			} catch (NumberFormatException e) {
			  				// Malformed headers: reset and continue
			  				Directory.getInstance().getIaAdapter().logMessage("Problem with header: " + headers);
			  				// This break leaves the switch before the window is reset. The window
			  				// keeps growing until the next delimiter, and this part is not pushed.
			  				state = STATE_IDLE;
			  				break;
			  			}
	  				}

					state = STATE_CONTENT;
	  				headersLength = 0;
					headersStartPos = i + 1;
	   			} else {
	    			headersLength++;
	    		}
	   			break;

				case STATE_CONTENT:
					if (isDelimiter(responseData, headersStartPos, headersLength)) {
        		//////
        		// Switch from data
        		//////
        		contentLengthRl = headersLength - minBlockSize;

        		if (contentLengthTh != contentLengthRl) {
        			Directory.getInstance().getIaAdapter().logMessage(
        					"Warn: theoretical and real content length are different: " + 
        					contentLengthTh + "!=" + contentLengthRl + "(conid=" + conId + ")");

        			// A declared length longer than the bytes seen means the boundary bytes belong
        			// to the content. A shorter one drops the part and waits in STATE_IDLE for the
        			// next delimiter.
        			if (contentLengthTh > contentLengthRl) {
              	// The delimiter lies inside the content: keep reading
              	headersLength++;
  	          	break;
            	}

        			// Start from the delimiter search again
              headersLength++;
        			state = STATE_IDLE;
        			break;
            }

            if (headersLength > minBlockSize) {
              // Push the full size part
              b = new byte[headersLength - minBlockSize];
              for (int j = 0; j < b.length; j++) {
              	b[j] = responseData[headersStartPos + j];
              }

              // A content part is kept only when an id was parsed. An empty part is kept with a
              // null stream, so getBinaryStream can return null.
              if (conId > -1) {
              	pushPart(new ContractID(conId), new ByteArrayInputStream(b));
              }
            } else {
            	pushPart(new ContractID(conId), null);
            }

            //////
            // Switch from data to headers
            //////
			    	state = STATE_HEADERS;
	    			headersLength = 0;
	    			headersStartPos = i + 1;
	    			// Reset so an id never carries over to the next part.
	    			conId = -1;
	    		} else {
		    		headersLength++;
	    		}
					break;
			}
    }
  }

	/**
	 * Obtains the information part number.
	 * @return number of parts retrieved.
	 */
	public int getPartNo() {
		return streams.size();
	}

	/**
	 * Obtains the data stream in the position <code>no</code>.
	 * @param no the part number.
	 * @return the data stream.
	 */
 	public InputStream getBinaryStream(final int no) {
		return (InputStream) streams.get(no);
	}

	/**
	 * Gets the contract id of the part <code>no</code>.
	 * @param no the part number.
	 * @return the contractID.
	 */
 	public ContractID getContractID(final int no) {
		return (ContractID) contractIds.get(no);
	}

	/**
	 * Add a part to the list of parts.
	 * @param conId the contract id to be inserted.
	 * @param data the stream.
	 */
  private void pushPart(final ContractID conId, final InputStream data) {
  	// contractIds and streams always grow together, so one index gives both the id and the stream
  	// of a part.
  	contractIds.add(conId);
  	streams.add(data);
  }

  /**
  * Checks if the checked bytes end with a delimiter ("--" followed by the boundary).
  * @param data the data to be checked.
  * @param offset the offset.
  * @param length the length.
  * @return <code>true</code> is there is a delimiter, <code>false</code> otherwise.
  */
  private boolean isDelimiter(final byte[] data, int offset, int length) {
    if (length < boundary.length + 1) {
      return false;
    }

    // The delimiter ends at data[start] inclusive and starts at start - boundary.length - 1. The
    // length check keeps that start at or after offset.
    int start = offset + length;

    ////
    // 1. Check first two "--"
    // 2. Check the boundary bytes up to the end position
    ////

    boolean isDelimiter = data[start - (boundary.length + 1)] == '-';

    if (isDelimiter) {
      isDelimiter = data[start - (boundary.length)] == '-';
    }

    if (isDelimiter) {
      for (int i = 0, j = boundary.length - 1, b = boundary.length; i < b; i++, j--) {
        if (!isDelimiter) {
          break;
        } else {
	        isDelimiter = data[start - j] == boundary[i];
	      }
      }
    }

 		return isDelimiter;
  }
  
  /**
  * Counts the CR+LF pairs ending at the position <code>offset + length</code>.
  * For lengths of one or two only the last pair is checked, otherwise the last two.
  * @param data the data to be checked.
  * @param offset the offset.
  * @param length the length.
  * @return the number of new lines.
  */
  private int getNewLinesNo(final byte[] data, int offset, int length) {
  	int newLines = 0;

  	if (length < 1) {
  		return 0;
  	}

  	// Short windows check only the last pair, so nothing before offset is read.
  	if (length == 1 || length == 2) {
			final int start = offset + length;

		  if (data[start - 1] == '\r' && data[start] == '\n') {
		 		return 1;
		 	}

		 	return 0;
		}

		final int start = offset + length;

	  if (data[start - 3] == '\r') {
	 		if (data[start - 2] == '\n') {
	 			newLines++;			 			
	 		}
	 	}

	 	if (data[start - 1] == '\r') {
	 		if (data[start] == '\n') {
	 			newLines++;
	 		}
	 	}

		return newLines;
  }
}
