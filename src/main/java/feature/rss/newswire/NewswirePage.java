package feature.rss.newswire;

import belvalio.NewswirePageContent;

/**
 * A newswire page to open in a window of its own: the saved content the window shows.
 */
public class NewswirePage {
	private final NewswirePageContent content;

	public NewswirePage(NewswirePageContent content) {
		this.content = content;
	}

	public NewswirePageContent getContent() {
		return content;
	}

	/** The window that shows the page. */
	public NewswireWindow createWindow() {
		// Each call makes a new window over this same content object.
		return new NewswireWindow(content);
	}
}
