package feature.mt.shared;

import jutils.Log;

public class IdUtils {
	
	/** Returns true if the id starts with DJ */
	public static boolean isDjId(String id) {
		return id != null && id.startsWith("DJ");
	}
	
	/** Parses the sequence from the item id */
	public static int parseSeq( String id ) {
		// Takes the digits after the last '.', so "X.12" gives 12. No dot or an unparseable tail
		// gives 0.
		int idx = id.lastIndexOf( '.' );
		if (idx != -1) {
			String seq = id.substring( idx + 1 );
			try {
				return Integer.parseInt( seq );
			} catch (Exception x) {
				Log.log( "Cannot parse seq from " + id + ": " + x.getClass().getName() + " " + x.getMessage() );
			}
		}
		return 0;
	}
	
}
