package jclient;

import belvalio.AbstractContent;

import trader.tab.DetachedPage;

/**
 * The frame a registered panel is shown in and the content it shows there.
 */
public class FrameContext {
	private final DetachedPage page;
	private final AbstractContent content;

	public FrameContext(DetachedPage page, AbstractContent content) {
		this.page = page;
		this.content = content;
	}

	public DetachedPage getPage() {
		return page;
	}

	public AbstractContent getContent() {
		return content;
	}

	/** Titles the frame, unless it is the main window, whose title names the program. */
	public void setTitle(String title) {
		// Compared by identity with the main frame; a null page is skipped as well, instead of
		// throwing.
		if (page != null && page != ClientContext.getMainFrame()) {
			page.setTitle(title);
		}
	}
}
