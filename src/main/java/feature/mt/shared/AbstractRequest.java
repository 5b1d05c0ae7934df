package feature.mt.shared;

import java.util.Properties;

/**
 * Base class for client requests
 */
public abstract class AbstractRequest
implements PropertiesSource
{
	private ClientCredentials source;
	private String ip;

	/**
	 * Returns the value sent under the request key
	 */
	public abstract String getValue();

	/**
	 * Property name under which getValue is sent. Properties rejects null, so neither this nor
	 * getValue may return null.
	 */
	protected abstract String getKey();

	/**
	 * @return Returns the ClientSource.
	 */
	public ClientCredentials getSource() {
		return source;
	}

	/**
	 * @return Returns the ip.
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param source The source to set.
	 */
	public void setSource(ClientCredentials source) {
		this.source = source;
	}

	/**
	 * @param ip The ip to set.
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public AbstractRequest( ClientCredentials source, String ip) {
		this( source );
		this.ip = ip;
	}
	

	/** Secondary constructor with only source permitted */
	public AbstractRequest( ClientCredentials source ) {
		this.source = source;
	}
	
	/**
	 * Returns properties object with request
	 */
	public Properties toProperties() {
		String v = getValue();
		java.util.Properties p = new java.util.Properties();

		p.setProperty( getKey(), v );

		if ( source != null) {
			// Missing credential fields are sent as empty strings, so both keys are present
			// whenever a source is set.
			p.setProperty( ProtocolKeys.URL_KEY, source.getUrlKey() != null ? source.getUrlKey() : "");
			p.setProperty( ProtocolKeys.FINGERPRINT, source.getFingerprint() != null ? source.getFingerprint() : "");
		}
		
		// With no ip, the key is left out entirely rather than sent empty.
		if ( ip != null) {
			p.setProperty( ProtocolKeys.IP, ip);
		}

		return p;
	}

}
