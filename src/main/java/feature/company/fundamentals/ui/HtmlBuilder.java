package feature.company.fundamentals.ui;

/**
 * Builds the html of a tool tip or label from pieces of html text; the result is wrapped in one
 * html root.
 */
public class HtmlBuilder {

	private final StringBuilder html = new StringBuilder();

	/**
	 * Text goes in unescaped, so a '<' in it is read as markup.
	 */
	public HtmlBuilder append(String text) {
		html.append(text);
		return this;
	}

	@Override
	public String toString() {
		// Each call wraps the same text, so two calls give equal results.
		return "<html>" + html + "</html>";
	}
}
