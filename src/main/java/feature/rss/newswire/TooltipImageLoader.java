package feature.rss.newswire;

import javax.swing.Icon;

import feature.description.NewsEditorKit;

import trader.common.Icons;

/**
 * The icons of a news tooltip's text: the link to the article ("url") and the mark of paid news
 * ("paid").
 */
class TooltipImageLoader implements NewsEditorKit.ImageLoader {
    final NewswireTooltip tooltip;

    TooltipImageLoader(NewswireTooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Icon getImage(String source) {
        // Names are matched exactly, with case.
        if ("url".equals(source)) {
            return Icons.SOURCE.getIcon();
        }
        if ("paid".equals(source)) {
            return Icons.INFO.getIcon();
        }
        // Any other image name gets no icon.
        return null;
    }
}
