package feature.rss.newswire;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.DefaultLocationTag;

/**
 * The window action of a page showing a newswire: opens the page's news in a window of its own.
 */
class CreateWindowAction extends WindowAction {
	private final NewswirePanel panel;

	CreateWindowAction(NewswirePanel panel) {
		super(DefaultLocationTag.DEFAULT_NEWS);
		this.panel = panel;
	}

	public void perform(ActionEvent event) {
		// The new window gets the result of copy(), not the panel's own content object.
		NewswireWindow window = new NewswireWindow(panel.getPageContent().copy());
		window.setVisible(true);
	}
}
