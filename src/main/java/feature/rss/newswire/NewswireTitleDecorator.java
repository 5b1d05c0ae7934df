/*
 * Root decorator that keeps a detached news window's title in step with the table. install creates
 * the title updater for the root pane. attach registers the updater on the model and on the
 * News_Configuration settings, detach removes both, and refresh runs it once with a null event.
 * install must run before refresh, attach or detach, since all three use the updater it creates.
 */
package feature.rss.newswire;

import javax.swing.JRootPane;

import jclient.FrameContext;

import belvalio.NewswirePageContent;

import trader.common.ui.RootDecorator;
import trader.common.ui.RootPaneUpdater;
import trader.tab.DetachedPage;

class NewswireTitleDecorator implements RootDecorator {
	final NewswireTablePanel panel;
	final NewswirePageContent content;
	final DetachedPage tab;
	private RootPaneUpdater tableListener;
	final NewswirePanel page;

	NewswireTitleDecorator(NewswirePanel page, NewswireTablePanel panel, NewswirePageContent content, DetachedPage tab) {
		this.page = page;
		this.panel = panel;
		this.content = content;
		this.tab = tab;
	}

	@Override
	public int getOrder() {
		return 0;
	}

	@Override
	public void install(JRootPane root, FrameContext content) {
		tableListener = new NewswireTitleUpdater(this, root, content, this.panel);
	}

	@Override
	public void refresh() {
		tableListener.tableChanged(null);
	}

	@Override
	public void attach() {
		this.panel.getModel().addTableModelListener(tableListener);
		NewswirePanel.getClientStatic().addConfigurationListener("News_Configuration", tableListener);
	}

	@Override
	public void detach() {
		this.panel.getModel().removeTableModelListener(tableListener);
		NewswirePanel.getClientStatic().removeConfigurationListener("News_Configuration", tableListener);
	}
}
