package feature.rss.newswire;

import javax.swing.JRootPane;
import javax.swing.event.TableModelEvent;

import jclient.FrameContext;

import trader.common.ui.RootPaneUpdater;

/**
 * Keeps the title of the frame showing a newswire table the page's title, as its news or its
 * news configuration change.
 */
class NewswireTitleUpdater implements RootPaneUpdater {
	private final NewswireTitleDecorator owner;
	private final JRootPane root;
	private final FrameContext context;
	private final NewswireTablePanel table;

	NewswireTitleUpdater(NewswireTitleDecorator owner, JRootPane root, FrameContext context, NewswireTablePanel table) {
		this.owner = owner;
		this.root = root;
		this.context = context;
		this.table = table;
	}

	/** A null event only refreshes the title. */
	public void tableChanged(TableModelEvent e) {
		// The title is read from the page every time, so the event's content never matters.
		context.setTitle(owner.page.getTitleText());
	}

	public void configChanged() {
		// A configuration change takes the same path as a null table event.
		tableChanged(null);
	}
}
