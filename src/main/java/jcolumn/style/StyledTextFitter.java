package jcolumn.style;

import javax.swing.JComponent;

/**
 * Fits styled text sections into a width: the sections that fit whole are kept, separated by
 * spaces, and an ellipsis marks that later sections were left out. The result is HTML.
 */
class StyledTextFitter {
	private final JComponent component;
	private final StyledText[] text;
	private final int maxWidth;

	StyledTextFitter(JComponent component, StyledText[] text, int maxWidth) {
		this.component = component;
		this.text = text;
		this.maxWidth = maxWidth;
	}

	String fit() {
		StringBuilder html = new StringBuilder("<html>");
		// With no sections the result is just the "<html>" opening. An empty array gives the same.
		if (text == null) {
			return html.toString();
		}
		int spaceWidth = StyledText.SPACE.measureWidth(component);
		int total = 0;
		for (int i = 0; i < text.length; i++) {
			if (i > 0) {
				// The separator goes in before the width test, so an ellipsis always follows a
				// space.
				html.append(StyledText.SPACE.toHtml(component));
			}
			// E.g. width 100, space 5, sections 40, 30, 50: 40 and 30 fit (total 80 with spaces),
			// and 130 >= 100 gives the ellipsis.
			total += text[i].measureWidth(component);
			// as in counting the sections that fit, reaching the width counts as not fitting
			if (total >= maxWidth) {
				html.append(StyledText.ELLIPSIS.toHtml(component));
				break;
			}
			html.append(text[i].toHtml(component));
			total += spaceWidth;
		}
		return html.toString();
	}
}
