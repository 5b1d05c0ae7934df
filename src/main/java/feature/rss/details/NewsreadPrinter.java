/*
 * Print action for a newsread window, registered under the NEWSREAD tag with preview on; printBody
 * clears a fresh document and fills it with the window content's HTML.
 */
package feature.rss.details;

import belvalio.Settings;

import toolkit.print.AbstractPrintAction;
import toolkit.print.PrintDocument;

import trader.common.tag.DefaultLocationTag;

public class NewsreadPrinter extends AbstractPrintAction {
	public NewsreadPrinter(NewsreadWindow frame, Settings config) {
		super(frame, config, DefaultLocationTag.NEWSREAD, false);
	}

	@Override
	protected void printBody() {
		final PrintDocument doc = printer.createDocument();
		doc.clear();
		doc.append(((NewsreadWindow) source).getContent().getDocument().getHtml());
	}

	@Override
	protected boolean hasPreview() {
		return true;
	}
}
