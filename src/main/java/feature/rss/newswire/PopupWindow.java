package feature.rss.newswire;

import java.awt.Toolkit;

import javax.swing.JWindow;

class PopupWindow extends JWindow {
	final NewswireTooltip owner;

	PopupWindow(NewswireTooltip owner) {
		this.owner = owner;
	}

	@Override
	public void dispose() {
		// This stops the close timer of whichever tooltip is current, which need not be the owner.
		// It then removes the owner's event listener before disposing.
		if (NewswireTooltip.current() != null) {
			NewswireTooltip.closeTimerOf(NewswireTooltip.current()).stop();
		}

		Toolkit.getDefaultToolkit().removeAWTEventListener(NewswireTooltip.eventListenerOf(owner));
		super.dispose();
	}
}
