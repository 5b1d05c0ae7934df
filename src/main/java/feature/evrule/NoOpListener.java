package feature.evrule;

import jclient.TickListener;
import jclient.record.RecordListener;

/**
 * A listener without behaviour, used only to subscribe to the market rate
 * tick of instruments.
 *
 */
final class NoOpListener implements RecordListener, TickListener {
	
}
