/*
 * Turns a news headline, body and footer into an HTML document for display, and picks fonts for
 * right-to-left text. The constructor parses the headline and the body for direction flags and
 * normalizes both. For the body, it also substitutes a default text when there is none and escapes
 * it unless it already is HTML. buildBody then joins the optional header and the headline inside
 * h2, followed by the body and the footer, all inside a body tag. toHtml wraps that result in
 * html.
 */
package feature.rss.details;

import java.awt.Font;

import feature.mt.client.ClientFlags;
import feature.mt.client.FlaggedString;
import feature.mt.client.TextUtil;
import feature.rss.NewsUtil;

import jutils.Log;

import trader.common.ListenerUtils;
import trader.common.tag.DefaultLocationTag;

public class NewsFormatter {
    
    /**
     * Shared instance with empty texts, no header and no preformatting.
     */
    public static final NewsFormatter EMPTY = new NewsFormatter("", "", "", false, false);
    
    private final String headline, body, footer;
    private final boolean showHeader, headlineRtl, bodyRtl, preformatted;
    
    public String getHeadline() {
        return headline;
    }
    
    public NewsFormatter(String headline, String body, String footer, boolean showHeader, boolean preformatted) {
        final FlaggedString flaggedHeadline = ClientFlags.parse(headline);
        
        this.headlineRtl = flaggedHeadline.isRtl();
        // When the headline carries a right-to-left flag, the flagged string's text is used in
        // place of the raw input.
        this.headline = TextUtil.normalize((this.headlineRtl ? flaggedHeadline.toString() : headline));
        this.showHeader = showHeader;
        this.preformatted = preformatted;
        
        final FlaggedString flaggedBody = ClientFlags.parse(body);
        this.bodyRtl = flaggedBody.isRtl();
        String modifiedBody = TextUtil.normalize((bodyRtl ? flaggedBody.toString() : body));
        // When the parsed body has no text, the default text tag's text replaces it before the
        // HTML check.
        if (!flaggedBody.hasText()) {
            modifiedBody = DefaultLocationTag.DEFAULT_TEXT_TAG.getText();
        }
        // Plain text is escaped before its line breaks are converted, so markup added by the
        // conversion is not itself escaped.
        if (!TextUtil.isHtml(modifiedBody)) {
            modifiedBody = TextUtil.convertLineBreaks(TextUtil.escapeHtml(modifiedBody));
        }
        this.body = modifiedBody;
        this.footer = footer;
    }
    
    public Font adjustBodyFont(Font font) {
        return (bodyRtl ? ClientFlags.toRtlFont(font) : font);
    }

    public Font adjustHeadlineFont(Font font) {
        // The headline font is two points larger than the given one, so 12 becomes 14, before any
        // right-to-left conversion.
        final Font largerFont = ListenerUtils.resizeFont(font, font.getSize() + 2);
        return (headlineRtl ? ClientFlags.toRtlFont(largerFont) : largerFont);
    }

    public String toHtml() {
        return TextUtil.wrapTag("html", buildBody());
    }
    
    public String buildBody() {
        final StringBuilder headlineBuilder = new StringBuilder();
        if (showHeader) {
            NewsUtil.appendHeader(headlineBuilder);
        }
        if (Log.isNotEmpty(headline)) {
            String toAppend = headline;
            if (TextUtil.isHtml(toAppend) == false) {
                toAppend = TextUtil.convertLineBreaks(TextUtil.escapeHtml(toAppend));
            }
            headlineBuilder.append(toAppend);
        }
        
        final StringBuilder paragraphBody = new StringBuilder();
        // The h2 is always emitted, even when both the header and the headline are empty.
        paragraphBody.append(TextUtil.wrapTag("h2", headlineBuilder.toString()));
        
        final StringBuilder fullBody = new StringBuilder();
        if (Log.isNotEmpty(body)) {
            // A body that is not preformatted is appended as is; otherwise it is wrapped in pre.
            if (!preformatted) {
                fullBody.append(body);
            } else {
                fullBody.append("<pre>");
                fullBody.append(body);
                fullBody.append("</pre>");
            }
        }
        // The footer is appended as given, with no escaping, after the body or in its place when
        // the body is empty.
        if (Log.isNotEmpty(footer)) {
            fullBody.append(footer);
        }
        
        paragraphBody.append(fullBody.toString());
        
        return TextUtil.wrapTag("body", paragraphBody.toString());
    }
}
