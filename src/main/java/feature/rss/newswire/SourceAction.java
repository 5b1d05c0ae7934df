/*
 * Brings the news source's window forward: scans the AWT frames for a displayable one whose
 * content is the same object the panel names as its source, then un-minimizes and raises it.
 */
package feature.rss.newswire;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

import trader.action.BaseAction;
import trader.common.tag.DefaultLocationTag;

/**
 * The newswire's source button: brings up the window whose content the news belongs to.
 */
class SourceAction extends BaseAction {
	private final NewswirePanel panel;

	SourceAction(NewswirePanel panel) {
		super(DefaultLocationTag.OPEN_SOURCE_TOOLTIP.text());
		this.panel = panel;
	}

	public void perform(ActionEvent event) {
		AbstractContent source = NewswirePanel.sourceContentOf(panel);
		// Stops at the first match; with none, nothing happens.
		for (Frame frame : Frame.getFrames()) {
			if (frame.isDisplayable() && frame instanceof IContentProvider && ((IContentProvider) frame).getContent() == source) {
				frame.setState(Frame.NORMAL);
				frame.toFront();
				return;
			}
		}
	}
}
