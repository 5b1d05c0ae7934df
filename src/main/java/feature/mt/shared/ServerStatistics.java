package feature.mt.shared;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import jutils.Log;

/**
 * Statistics for one server, stored as key/value pairs
 */
public class ServerStatistics implements PropertiesSource {
	private final HashMap map = new HashMap();
	
	/** Returns the server stats object, from the provided properties */
	public static ServerStatistics fromProperties(Properties p) {
		ServerStatistics result = new ServerStatistics();
		// Reads server_statistic0, server_statistic1 and so on, stopping at the first missing
		// index, so a gap ends the scan.
		for ( int idx = 0;; ) {
			String entry = p.getProperty( ProtocolKeys.SERVER_STATISTIC + idx++);
			if (entry == null)
				break;
			StringTokenizer st = new StringTokenizer( entry, "|");
			// Each entry is key|value. An entry without '|' throws NoSuchElementException, and
			// text after a second '|' is dropped.
			result.put( st.nextToken(), st.nextToken() );
		}
		return result;
	}

	/** Returns an interator over the key list */
	public Iterator keys() {
		return map.keySet().iterator();
	}

	/** Returns a property value, null if not found */
	public String get(String key) {
		return (String) map.get( key );
	}
	
	/** Sets a property value */
	public void put(String key, String value) {
		map.put( key, value );
	}
	
	/** Stores an int value as a property */
	public void putInt(String key, int value) {
		put(key, value + "");
	}
	
	/** Returns the properties for this object */
	public Properties toProperties() {
		Properties result = new Properties();
		for ( int idx = 0, len = map.size(); idx < len; idx++ ) {
			// Indexes run from 0 with no gaps, which is what fromProperties needs to read them
			// back. Their order follows HashMap iteration, not insertion.
			String key = (String) map.keySet().toArray()[idx];
			result.setProperty( ProtocolKeys.SERVER_STATISTIC + idx, key + "|" + map.get( key ));
		}
		return result;
	}
	
	/** @inheritDoc **/
	public boolean equals(Object o) {
		if ( o == this) return true;
		if ( ! (o instanceof ServerStatistics)) return false;
		ServerStatistics other = (ServerStatistics) o;
		return Log.equal( map, other.map );
	}
}
