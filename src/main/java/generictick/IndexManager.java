package generictick;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * The index capabilities of the session's index contracts, by contract id. A capability is
 * unknown until it is applied; those who asked for it are told then.
 */
public class IndexManager {
	private final Map<Integer, IndexCapability> capabilities = new ConcurrentHashMap<Integer, IndexCapability>();
	private final List<IndexCapabilityListener> listeners = new CopyOnWriteArrayList<IndexCapabilityListener>();

	/** The contract's capability; null while it is not known */
	public IndexCapability getCapability(Instrument2 instrument) {
		// The instrument must not be null; contains checks that first.
		return capabilities.get(instrument.getConid());
	}

	/** The listener is told once the contract's capability is applied */
	public void requestCapability(Instrument2 instrument, IndexCapabilityListener listener) {
		// The listener joins one shared list and from then on hears every contract's capability,
		// not only this one's, until removeListener.
		listeners.add(listener);
		IndexCapability known = getCapability(instrument);
		// A capability that is already known is reported at once, on the caller's thread.
		if (known != null) {
			listener.onCapabilityChanged(instrument.getConid(), known);
		}
	}

	public void removeListener(IndexCapabilityListener listener) {
		listeners.remove(listener);
	}

	/** The contract's capability became known (null: it is unknown again) */
	public void apply(Instrument2 instrument, IndexCapability capability) {
		if (capability == null) {
			// Going back to unknown notifies no listener.
			capabilities.remove(instrument.getConid());
			return;
		}
		capabilities.put(instrument.getConid(), capability);
		for (IndexCapabilityListener listener : listeners) {
			listener.onCapabilityChanged(instrument.getConid(), capability);
		}
	}

	/** Whether the session holds a calculated index of the contract */
	public boolean hasIndex(Instrument2 instrument) {
		IndexCapability capability = getCapability(instrument);
		// A NATIVE-only index does not count as a calculated index.
		return capability == IndexCapability.CALCULATED || capability == IndexCapability.CALCULATED_AND_NATIVE;
	}

	/** Calculated indexes are charted unless the system property index.calculated is false */
	public static boolean isCalculatedIndexEnabled() {
		// Only the exact lowercase "false" turns it off; an unset property or any other value
		// leaves it on.
		return !"false".equals(System.getProperty("index.calculated"));
	}

	/** Native indexes are charted unless the system property index.native is false */
	public static boolean isNativeIndexEnabled() {
		return !"false".equals(System.getProperty("index.native"));
	}

	/** An index contract of the session, calculated or native: its quote is its index values */
	public boolean isIndexInstrument(Instrument2 instrument) {
		return getCapability(instrument) != null;
	}

	public boolean isNativeIndex(Instrument2 instrument) {
		// CALCULATED_AND_NATIVE is not counted here.
		return getCapability(instrument) == IndexCapability.NATIVE;
	}

	/** Shows the index's symbol and capability beside the mouse */
	public void showTooltip(Instrument2 instrument, java.awt.event.MouseEvent event) {
		javax.swing.JToolTip tip = new javax.swing.JToolTip();
		IndexCapability capability = getCapability(instrument);
		tip.setTipText(instrument.getSymbol() + (capability == null ? "" : " (" + capability + ")"));
		java.awt.Point at = event.getLocationOnScreen();
		// The popup opens 16 pixels to the right of and below the mouse, and hides after the
		// tooltip dismiss delay; the timer fires only once.
		final javax.swing.Popup popup = javax.swing.PopupFactory.getSharedInstance().getPopup(event.getComponent(), tip, at.x + 16, at.y + 16);
		popup.show();
		javax.swing.Timer hide = new javax.swing.Timer(javax.swing.ToolTipManager.sharedInstance().getDismissDelay(), e -> popup.hide());
		hide.setRepeats(false);
		hide.start();
	}

	/** Whether the contract's capability is known, so it is one of the session's index contracts */
	public boolean contains(Instrument2 instrument) {
		return instrument != null && getCapability(instrument) != null;
	}
}
