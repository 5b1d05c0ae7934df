package feature.rss.details;

import java.awt.Font;

import javax.swing.BoundedRangeModel;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import feature.mt.client.TextUtil;

import toolkit.print.PrintDocument;

/**
 * The article view of the news reader window: the headline and the text, with the article's
 * symbols under it, as HTML; its links open in the browser. A read article's headline is shown in
 * normal weight, an unread one in bold.
 */
public class ArticleView extends JScrollPane {
	private final JEditorPane pane = new JEditorPane();
	private NewsFormatter formatter = NewsFormatter.EMPTY;
	private Font font;
	private boolean read;

	public ArticleView() {
		pane.setEditorKit(new HTMLEditorKit());
		pane.setEditable(false);
		// Makes the pane use its own font and colors for text that carries no style.
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		pane.addHyperlinkListener(new HyperlinkHandler(this));
		pane.setBackground(UIManager.getColor("NewsPanel.background"));
		font = UIManager.getFont("TextArea.font");
		setViewportView(pane);
		setBorder(null);
	}

	public NewsFormatter getFormatter() {
		return formatter;
	}

	/** Shows the article: the builder, when given, adds its symbols under the text. */
	public void showContent(String headline, String text, ArticleTextBuilder builder, boolean read) {
		this.read = read;
		// Without a builder no symbols are added. The last flag is true when the text is not HTML.
		formatter = new NewsFormatter(headline, text, builder == null ? "" : builder.toHtml(), false, !TextUtil.isHtml(text));
		render();
		// Each new article opens scrolled to the top.
		pane.setCaretPosition(0);
	}

	public void applyFont(Font font) {
		this.font = font;
		render();
	}

	private void render() {
		// With no font, no rules are added and the stylesheet keeps those it already has.
		if (font != null) {
			Font body = formatter.adjustBodyFont(font);
			Font headline = formatter.adjustHeadlineFont(font);
			StyleSheet styles = ((HTMLDocument) pane.getDocument()).getStyleSheet();
			// The rules are added before setText, so the new text is rendered with them.
			styles.addRule("body { font-family: " + body.getFamily() + "; font-size: " + body.getSize() + "pt; }");
			styles.addRule("h2 { font-size: " + headline.getSize() + "pt; font-weight: " + (read ? "normal" : "bold") + "; }");
		}
		pane.setText(formatter.toHtml());
	}

	/** Whether the view is scrolled to the end, so the next page may be shown. */
	public boolean canPageForward() {
		BoundedRangeModel model = getVerticalScrollBar().getModel();
		// At the end once value plus extent reaches the maximum: with a maximum of 1000 and an
		// extent of 400, a value of 600 is at the end.
		return model.getValue() + model.getExtent() >= model.getMaximum();
	}

	/** Whether the view is scrolled to the start, so the previous page may be shown. */
	public boolean canPageBack() {
		BoundedRangeModel model = getVerticalScrollBar().getModel();
		// At the start only when the value is at the model's minimum.
		return model.getValue() <= model.getMinimum();
	}

	/** The HTML shown, to print. */
	public PrintDocument getDocument() {
		PrintDocument document = new PrintDocument();
		document.append(formatter.toHtml());
		return document;
	}

	@Override
	public void setCursor(java.awt.Cursor cursor) {
		super.setCursor(cursor);
		// The pane covers the viewport, so the cursor is set on it too. Otherwise the pane's own
		// cursor would show.
		pane.setCursor(cursor);
	}
}
