package feature.mt.shared;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.StringTokenizer;

import jutils.Log;

/**
 * Contains the session token, its secret, its issue time and the decoded data.
 */
public class SessionToken {
	private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
	
	private final String token;
	private final String secret;
	private final String data;
	private final long issuedAt;
	private String rawValue; //the unparsed string value of this token
	
	public String getToken() {
		return token;
	}

	public String getData() {
		return data;
	}
	
	public String getSecret() {
		return secret;
	}

	/**
	 * @return the value of the token before parsing
	 */
	public String getRawValue() {
		return rawValue;
	}

	/**
	 * @return the URL-decoded data
	 */
	public String getDecodedData() {
		// Same value as getData, because the constructor already URL-decodes it.
		return data;
	}

	public SessionToken( ClientCredentials credentials ) {
		this.rawValue = Log.notNull(credentials.getUrlKey());
		String d = Log.notNull(credentials.getFingerprint());

		// Expects "token;secret;seconds". Missing parts leave token and secret null and issuedAt
		// 0.
		StringTokenizer st = new StringTokenizer( rawValue, ";" ); 
		this.token = st.hasMoreTokens() ? st.nextToken() : null;
		this.secret = st.hasMoreTokens() ? st.nextToken() : null;
		long l;
		try {
			l = st.hasMoreTokens() ? Long.parseLong( st.nextToken()) * 1000 : 0; //seconds to milliseconds
		} catch ( Exception x ) {
			l = 0;
		}
		issuedAt = l; 
		try {
			// URL decoding also turns '+' into a space. If it fails, the undecoded text is kept.
			d = URLDecoder.decode( d, "UTF-8" );
		} catch ( UnsupportedEncodingException e ) {
			//should not be an exception, we always use the UTF-8 encoding
		} catch ( IllegalArgumentException e ) {
			//malformed escape, the undecoded text is kept
		}
		this.data = d;
	}

	/**
	 * @return true if more than one day has passed since the token was issued, false otherwise
	 */
	public boolean isExpired() {
		// An issuedAt of 0 from a missing or bad time makes the token always expired. Exactly one
		// day old is not yet expired.
		return ( System.currentTimeMillis() - issuedAt ) - ONE_DAY_MILLIS > 0;
	}
	
	/**
	 * @return true if the token has data, false otherwise 
	 */
	public boolean hasData() {
		return Log.isNotEmpty(data);
	}
}
