package feature.rss.newswire;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import trader.action.BaseAction;
import trader.common.tag.DefaultLocationTag;

/**
 * The newswire's configure button: opens the configure dialog on the news configuration.
 */
class ConfigureNewsAction extends BaseAction {
	private final NewswirePanel panel;

	ConfigureNewsAction(NewswirePanel panel) {
		super(DefaultLocationTag.DEFAULT_NEWS.text());
		this.panel = panel;
	}

	public void perform(ActionEvent event) {
		// The client's config dialog is reset before it opens on the news configuration page.
		ClientContext.getInstance().getConfigDialog().reset();
		ClientContext.getInstance().getConfigDialog().open("News_Configuration", null);
	}
}
