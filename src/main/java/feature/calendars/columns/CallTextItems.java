package feature.calendars.columns;

import feature.calendars.content.data.ConferenceCall;

import java.util.ArrayList;

/**
 * The calls of the cell last rendered, shown by their texts in the info icon's tool tip.
 */
class CallTextItems extends ArrayList<ConferenceCall> {

	/**
	 * The texts are joined by line breaks; with no calls the result is "<html></html>".
	 */
	String getTooltip() {
		StringBuilder sb = new StringBuilder("<html>");
		for (int i = 0; i < size(); i++) {
			sb.append(i == 0 ? "" : "<br>").append(get(i).getText());
		}
		return sb.append("</html>").toString();
	}
}
