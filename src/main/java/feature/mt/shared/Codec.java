/*
 * Static protocol helpers: splitting delimited text, gzip compressing a string to bytes and back,
 * and converting byte arrays to and from a signed-number text form, where encode turns text into
 * bytes and decode turns bytes into text.
 */
package feature.mt.shared;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jutils.Log;

import obtator.jutils.TokenHandler;

/**
 * Compression and transposition utilities
 */
public class Codec {
	/**
	 * Bracketing makes a regex match the pipe literally rather than as alternation.
	 */
	public final static String
		DELIMITER = "|",
		DELIMITER_REGEX = "[" + DELIMITER + "]";

	public static void forEachToken( String csv, TokenHandler cr ) {
		forEachToken( csv, DELIMITER, cr );
	}

	/**
	 * Empty tokens are skipped and delimiters are not passed to the handler, so "a||b" yields only
	 * a and b.
	 */
	public static void forEachToken( String csv, String delim, TokenHandler cr ) {
		for ( StringTokenizer st = new StringTokenizer( csv, delim, false); 
			st.hasMoreTokens(); ) {
			cr.resolve(st.nextToken());
		}
	}
	
	/* Compression variables */
	public static final int BUFFER_SIZE = 256;
    
	/**
	 * Compresses a string with GZIP, returns null on failure
	 */
	public static byte[] compress (String source) {
		byte[] b = (byte[])null;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream out = new GZIPOutputStream(baos);
			b = source.toString().getBytes();
			out.write(b, 0, b.length);
			out.close();
			out.flush();
			b = baos.toByteArray();
		} catch ( IOException e ) {
			Log.err(e);
			b = null;
		}
		return b;
	}

	/**
	 * Decompresses a byte[] to a string.
	 */
	public static String decompress (byte[] bytes) {
		InputStream in = null;
		String result = null;

		try {
			in = new GZIPInputStream(new ByteArrayInputStream(bytes));
			in = new BufferedInputStream(in);
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			byte[] b = new byte[BUFFER_SIZE];
			for (int size=0; (size=in.read(b))!= -1;) {
				sb.write(b, 0, size);
			}
			result = new String(sb.toByteArray());
		} catch (Exception e) {
			Log.err(e);
			// Unlike compress, failure returns the exception text rather than null.
			result = e.toString();
		}
		return result;
	}

	/**
	 * Parses text like "3#+1-2+3" into {1, -2, 3}; null gives an empty array.
	 */
	public static byte[] encode(String value) {
		ByteStringDecoder retval = new ByteStringDecoder(value);
		return retval.getBytes();
	}

	/**
	 * Inverse of encode: {1, -2} becomes "2#+1-2", with a plus written before each non-negative
	 * byte.
	 */
	public static String decode(byte[] bytes) {
		ByteStringEncoder retval = new ByteStringEncoder(bytes);
		return retval.toString();
	}
}
