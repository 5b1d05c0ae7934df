package qmor.ap;

/**
 * Closes the overlay's window once a press beside the anchor has been passed on to the table.
 */
class OverlayCloser implements Runnable {
	final OutsideClickListener listener;

	OverlayCloser(OutsideClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Disposing the owner window ends the overlay with it.
		OverlayAttachment.getOwner(listener.overlayAttachment).dispose();
	}
}
