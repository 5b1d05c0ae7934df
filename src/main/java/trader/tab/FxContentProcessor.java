/*
 * Handles FX content by opening a new FxFrame for it, with the stored detached page and the
 * content passed in and null as the first argument.
 */
package trader.tab;

import feature.fx.FxFrame;

import belvalio.FxContent;
import belvalio.IFXContentProcessor;

class FxContentProcessor implements IFXContentProcessor {

	final TabManager manager;
	final DetachedPage page;

	FxContentProcessor(TabManager manager, DetachedPage page) {
		this.manager = manager;
		this.page = page;
	}

	
	public void processContent(FxContent content) {
		new FxFrame(null, page, content);
	}

}
