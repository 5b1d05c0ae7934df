package feature.calendars.columns;

import feature.calendars.content.data.LayoutRefresher;

import java.util.ArrayList;

/**
 * The calls of the cell last rendered, shown by their links in the call icon's tool tip.
 */
class StrikeNode extends ArrayList<LayoutRefresher> {

	/**
	 * Each call's link goes on its own line, in HTML so the breaks show; with no calls only the
	 * tags remain.
	 */
	String getTooltip() {
		StringBuilder sb = new StringBuilder("<html>");
		for (int i = 0; i < size(); i++) {
			sb.append(i == 0 ? "" : "<br>").append(get(i).getLink());
		}
		return sb.append("</html>").toString();
	}
}
