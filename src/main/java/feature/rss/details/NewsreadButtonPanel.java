/*
 * Button panel of a newsread window whose created buttons are NewsDetailsButtons bound to this
 * panel.
 */
package feature.rss.details;

import javax.swing.AbstractButton;

import trader.common.ButtonPanel;
import trader.common.ContentType;

public class NewsreadButtonPanel extends ButtonPanel {
	public NewsreadButtonPanel(NewsreadWindow frame, ContentType content) {
		super(frame, content);
	}

	@Override
	protected AbstractButton createButton() {
		return new NewsDetailsButton(this, null);
	}

}
