/*
 * Background thread that replays a log file line by line into the line handler. Lines starting
 * with '#' and blank lines are skipped, lines marked "FIX ->" or "FIX E>" are cut down to the text
 * after the prefix, lines marked "FIX <-" or "FIX -x" are dropped, and other non-blank lines pass
 * whole. Each "$key" is then replaced by its property value.
 */
package pelbetec.privatehk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Properties;

import jutils.Log;
import obtator.jutils.LineHandler;
import jutils.ThreadNames;

class FilePlaybackThread extends ThreadNames {
	private final Properties properties;
	private final String fileName;
	/** takes each line played back, as if it had come from the server */
	private final LineHandler handler;
	FilePlaybackThread(String name, String fn, Properties props, LineHandler handler) {
		super(name);
		fileName = fn;
		properties = props;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			final BufferedReader reader = new BufferedReader(new FileReader( fileName));
			String line;
			while( (line = reader.readLine()) != null) {
				int idx;
				if( Log.isNotEmpty( line)) {
					if( line.charAt( 0) == '#') continue;
					idx = line.indexOf("FIX ->");
				}
				else idx = line.indexOf("FIX ->");
				if( idx < 0) idx = line.indexOf("FIX E>");
				boolean vl;
				if( idx >= 0) {
					// strip the log prefix and timestamp in front of the message
					line = line.substring( idx + "FIX -> 1258561414.348 ".length());
					// A line holding only the marker and timestamp leaves nothing after trimming
					// and is skipped.
					vl = Log.isEmpty( line.trim() );
				}
				else {
					if( line.contains("FIX <-")) continue;
					if( line.contains("FIX -x")) continue;
					vl = Log.isEmpty( line.trim() );
				}
				if( vl) continue;
				final Properties p = properties;
				if( !p.isEmpty()) {
					// replace every "$key" with the property value
					for( final Object key: p.keySet()) {
						String keyStr = key.toString();
						int pos;
						// Replaces one occurrence per pass, searching again from the start each
						// time.
						for( final String keyEx = "$" + keyStr; (pos = line.indexOf( keyEx)) >= 0;) {
							line = line.substring(0, pos) + properties.getProperty(keyStr) + line.substring(pos + keyEx.length());
						}
					}
				}
				handler.handleLine( line);
			}
		}
		catch( final Exception e) {
			// Any read or handler exception ends the playback at that line.
			Log.error("Error during playback",e);
		}
	}
}
