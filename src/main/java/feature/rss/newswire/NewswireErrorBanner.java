/*
 * Error strip for the news panel, hidden until showMessage receives text, with the message in the
 * centre and a dismiss button built by ErrorBannerDismissAction on the right.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jutils.Log;

import trader.common.Resources;

final class NewswireErrorBanner extends JPanel {
	private final JLabel messageLabel = new JLabel("");
	final NewswirePanel owner;

	NewswireErrorBanner(NewswirePanel owner) {
		super(new BorderLayout());
		this.owner = owner;
		setVisible(false);
		setBackground(Color.red);
		setOpaque(true);
		// Pads 10 pixels on the left and 1 at the bottom.
		setBorder(BorderFactory.createEmptyBorder(0, 10, 1, 0));

		add(messageLabel, BorderLayout.CENTER);
		add(new ErrorBannerDismissAction(
				this,
				Language.get("Chart_dismiss_error_msg"),
				Resources.DISMISS_ICON,
				owner
		).createButton(), BorderLayout.EAST);
	}

	public void showMessage(String msg, Color bkg) {
		// isVisible is true when msg is empty or null, so the banner hides for empty text and
		// shows otherwise.
		boolean isVisible = Log.isEmpty(msg);
		messageLabel.setText(msg);
		messageLabel.setToolTipText(msg);
		// A null colour falls back to red.
		setBackground(bkg != null ? bkg : Color.red);
		setVisible(! isVisible);
	}

}
