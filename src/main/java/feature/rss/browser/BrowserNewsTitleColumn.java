/*
 * Title column of the news table, showing each item's formatted title. Its preferred width of 50
 * is the second entry in NewsTable's width array.
 */
package feature.rss.browser;

import feature.rss.FeedSource;
import feature.rss.NewsUtil;

import trader.common.tag.DefaultLocationTag;

public class BrowserNewsTitleColumn extends AbstractBrowserColumn {

    public static final int PREFERRED_WIDTH = 50;
    
    public String getHeaderText() {
        return DefaultLocationTag.TITLE.getText();
    }

    @Override
    public int getPreferredWidth() {
        return PREFERRED_WIDTH;
    }

    @Override
    public String getCellText(FeedSource news) {
        return NewsUtil.formatTitle(news);
    }

}
