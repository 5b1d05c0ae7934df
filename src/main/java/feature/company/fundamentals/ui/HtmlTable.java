package feature.company.fundamentals.ui;

/**
 * Builds the html of a table, row by row, for tool tips and report cells. Attributes are passed as
 * written into the opening tag.
 */
public class HtmlTable {

	private final StringBuilder html = new StringBuilder();

	public void startTable(String attributes) {
		// Writes the html root too, which endTable closes; the result is a whole html text of its
		// own.
		html.append("<html><table ").append(attributes).append('>');
	}

	public void startRow() {
		html.append("<tr>");
	}

	public void addCell(String attributes, String text) {
		// Attributes follow "<td" with no space, so they must start with one, for example "
		// align=right". startTable adds its own space.
		html.append("<td").append(attributes).append('>').append(text).append("</td>");
	}

	public void endRow() {
		html.append("</tr>");
	}

	public void endTable() {
		html.append("</table></html>");
	}

	@Override
	public String toString() {
		// The text so far; tags stay open until endRow and endTable.
		return html.toString();
	}
}
