package feature.ui.popup;

import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ji18n.Language;

/**
 * A short hint shown over the top of a component for a few seconds: that a locked list holds its
 * place while new rows arrive above it.
 */
public class HintPopup {
	private static final int SHOW_MS = 5000;

	public static void show(JComponent anchor) {
		// No hint for a component that is not on screen.
		if (!anchor.isShowing()) {
			return;
		}
		JToolTip tip = anchor.createToolTip();
		tip.setTipText(Language.get("News_Scroll_Locked"));
		tip.setBorder(BorderFactory.createCompoundBorder(tip.getBorder(), BorderFactory.createEmptyBorder(2, 4, 2, 4)));
		// 4 px in from the anchor's top-left corner, turned into screen coordinates for the popup.
		Point p = new Point(4, 4);
		SwingUtilities.convertPointToScreen(p, anchor);
		final Popup popup = PopupFactory.getSharedInstance().getPopup(anchor, tip, p.x, p.y);
		popup.show();
		// One-shot timer: the popup hides 5 seconds after it shows; each call makes its own popup
		// and timer.
		Timer timer = new Timer(SHOW_MS, e -> popup.hide());
		timer.setRepeats(false);
		timer.start();
	}
}
