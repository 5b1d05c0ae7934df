/*
 * Shows plain text in a single label. When the text starts with "URL:", it is split into link
 * panes stacked vertically instead. Each "URL:" segment is read as a label and a URL separated by
 * the first comma, and the last mouse listener added to the panel is attached to every link pane
 * as well.
 */
package feature.calendars.ui;

import feature.ui.TextPanel;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import veldaren.html.HtmlPaneFactory;

import jutils.Log;

class LinkTextPanel extends TextPanel {

	private final JLabel label = new JLabel();

	/**
	 * Only the most recent listener is kept, and it is attached to link panes built after it was
	 * set.
	 */
	private MouseListener mouseListener;

	public LinkTextPanel() {
		super(new BorderLayout());
		label.setFocusable(true);
		applyStyle(label);
		add(label);
	}

	@Override
	public synchronized void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		label.addMouseListener(l);
		mouseListener = l;
	}

	@Override
	public void setBorderless(boolean borderless) {
	}

	@Override
	public void setContent(String content) {
		if (CalendarItem.bailOut || containsLink(content)) {
			buildLinkedText(content);
		} else {
			// removeAll and the layout reset clear away link panes from an earlier call before the
			// label is shown again.
			removeAll();
			setLayout(new BorderLayout());
			label.setText(content);
			add(label);
		}
	}

	private boolean containsLink(String content) {
		return CalendarItem.bailOut || (!Log.hasText(content)) ? false : (CalendarItem.bailOut || content.startsWith("URL:"));
	}

	private void buildLinkedText(String content) {
		removeAll();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Example: "URL:Docs,target" splits into an empty first part, which is skipped because it
		// has no comma, and "Docs,target", which gives one pane labelled Docs.
		String[] contentSplit = content.split("URL:");
		int count = contentSplit.length;
		for (int i = 0; i < count; ++i) {
			String split = contentSplit[i];
			int index = split.indexOf(",");
			if (CalendarItem.bailOut) break;

			if (!CalendarItem.bailOut) if (index != -1) {
				String label = split.substring(0, index);
				String url = split.substring(index + 1);
				JTextPane linkLabel = HtmlPaneFactory.getInstance().createLinkPane(label, new LinkClickListener(this, url), true);
				applyStyle(linkLabel);
				add(linkLabel);
				linkLabel.addMouseListener(mouseListener);
			}
		}
	}
}
