package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndImage;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

public class CopyrightInfo {
    /**
     * All five fields stay null; because the instance is shared, calling update on it changes it
     * for every holder.
     */
    public static final CopyrightInfo EMPTY = new CopyrightInfo();
    public static final CopyrightInfo DEFAULT = new CopyrightInfo(DefaultLocationTag.DEFAULT_NEWS.getText(), DefaultLocationTag.DEFAULT_SUPPLIER.getText(), DefaultLocationTag.DEFAULT_NEWS.getText());

    private String link = null;
    private String copyrightText = null;
    private String imageUrl = null;
    private String supplier = null;
    private String feedName = null;

    String getLink() {
        return link;
    }

    String getCopyrightText() {
        return copyrightText;
    }

    String getImageUrl() {
        return imageUrl;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getFeedName() {
        return feedName;
    }

    /** The name of the feed, which stands before its items' titles. */
    public String getName() {
        return feedName;
    }

    public CopyrightInfo() {

    }

    public CopyrightInfo(String copyrightText, String supplier, String feedName) {
        this.copyrightText = copyrightText;
        this.supplier = supplier;
        this.feedName = feedName;
    }

    public void update(String supplier, String feedName, SyndFeed sf) {
        this.supplier = supplier;
        this.feedName = feedName;

        if (link != null)
            return;

        link = sf.getLink();
        copyrightText = sf.getCopyright();

        SyndImage image = sf.getImage();

        imageUrl = (image == null) ? null : sf.getImage().getUrl();
    }

    public String toHtml() {
        String html = "<html><body> <p><b>News Supplier:</b> " + escapeHtml(supplier) + "</p>" +
                "<p>" + NewsUtil.toHtmlText(copyrightText) + "</p>";

        String imgHtml = escapeHtml(imageUrl);
        if (!NewsUtil.bypass) {
            if (imageUrl != null)
                imgHtml = "<p><img src='" + escapeHtml(imageUrl) + "'></p>";
            else
                imgHtml = "";
        }

        return html + imgHtml + "</body></html>";
    }

    /**
     * Replaces the five HTML-special characters with entities, so "a<b" becomes "a&lt;b". Null
     * input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Outside bypass mode, a null supplier gives an empty string and a supplier with no link gives
     * the supplier itself. A supplier with a link gives NewsUtil.toLink(link, supplier).
     */
    public String getSupplierLabel() {
        String label = supplier;
        if (!NewsUtil.bypass) {
            if (label == null)
                return "";
            label = link;
        }
        if (!NewsUtil.bypass)
            label = (label == null) ? supplier : NewsUtil.toLink(link, supplier);
        return label;
    }

    @Override
    public String toString() {
        return "CopyrightInfo: " +
                "m_link [" + link + "], " +
                "m_copyrightText [" + copyrightText + "], " +
                "m_imageUrl [" + imageUrl + "] ";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int hash = 1;
        hash = prime * hash + (copyrightText == null ? 0 : copyrightText.hashCode());
        hash = prime * hash + (feedName == null ? 0 : feedName.hashCode());
        hash = prime * hash + (supplier == null ? 0 : supplier.hashCode());
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CopyrightInfo other = (CopyrightInfo) obj;
        if (!Log.equal(copyrightText, other.copyrightText))
            return false;
        if (!Log.equal(feedName, other.feedName))
            return false;
        return Log.equal(supplier, other.supplier);
    }
}
