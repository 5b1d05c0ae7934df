/*
 * Time column of the news table. Its preferred width of 15 is also the first entry in NewsTable's
 * width array.
 */
package feature.rss.browser;

import feature.rss.FeedSource;
import feature.rss.NewsUtil;
import feature.rss.RssItem;

import trader.common.tag.DefaultLocationTag;

public class BrowserNewsTimeColumn extends AbstractBrowserColumn {

    public static final int PREFERRED_WIDTH = 15;
    
    public String getHeaderText() {
        return DefaultLocationTag.TIME.getText();
    }

    @Override
    public int getPreferredWidth() {
        return PREFERRED_WIDTH;
    }

    @Override
    public String getCellText(FeedSource news) {
        // Only RssItem rows are supported; any other FeedSource fails this cast.
        RssItem globexNews = (RssItem)news;
        return NewsUtil.formatTime(globexNews);
    }

}
