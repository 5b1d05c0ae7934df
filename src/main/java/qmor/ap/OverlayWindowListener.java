package qmor.ap;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the glass pane the overlay showed when its window closes.
 */
class OverlayWindowListener extends WindowAdapter {
	final OverlayAttachment attachment;

	OverlayWindowListener(OverlayAttachment attachment) {
		this.attachment = attachment;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// Acts on windowClosed, which follows dispose, not on the request to close.
		attachment.hide();
	}
}
