package trader.common.data;

import jclient.Instrument2;

/**
 * Told when the data it waits for on an instrument is there.
 */
public interface DataListener {
	void onData( Instrument2 instrument);
}
