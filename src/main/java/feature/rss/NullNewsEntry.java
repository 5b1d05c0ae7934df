/*
 * A do-nothing FeedSource and ListItem that stands in as a placeholder entry. Text getters return
 * an empty string, except getCategory and getUrl, which return null. Every flag is false except
 * isVisible and isPlainTitle, dates are RssConstants.NO_DATE, and mutators do nothing. It keeps
 * its own ObserverList, bound to itself.
 */
package feature.rss;

import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Collection;
import java.util.Date;

import javax.swing.table.TableCellRenderer;

import feature.rss.newswire.NewsPolicy;
import feature.rss.newswire.NewswireTableModel;
import jutils.AddResult;
import jutils.ListItem;
import jutils.ObserverList;

final class NullNewsEntry implements FeedSource, ListItem {
   private final ObserverList observers = new ObserverList(this);

   public NullNewsEntry() {
   }

   public String getId() {
      return "";
   }

   public boolean isEmpty() {
      // Reports itself as not empty even though it holds nothing.
      return false;
   }

   public boolean isVisible() {
      return true;
   }

   public long getTimeMillis() {
      // Same instant as getDate, so ordering by time or by date places it alike.
      return RssConstants.NO_DATE.getTime();
   }

   public String getTitle() {
      return "";
   }

   public String getName() {
      return "";
   }

   public String getLink() {
      return "";
   }

   public boolean matchesEntry(ListItem tags) {
      // Matches only itself, by identity.
      return tags == this;
   }

   public Date getDate() {
      return RssConstants.NO_DATE;
   }

   public CopyrightInfo getState() {
      return CopyrightInfo.EMPTY;
   }

   public boolean isRead() {
      return false;
   }

   public String getAuthor() {
      return "";
   }

   public boolean isStarred() {
      return false;
   }

   @Override
   public String toString() {
      return "null news entry";
   }

   public void load(URL url, ResultCallback callback) {
      // Answers at once with the URL's text and a null detail, without reading the URL; url must
      // not be null.
      callback.onResult(url.toString(), null);
   }

   public void loadContent(ResultCallback callback) {
      // Answers at once with empty text and a null detail.
      callback.onResult("", null);
   }

   public int getCount() {
      return 0;
   }

   public ObserverList getObservers() {
      return this.observers;
   }

   public TableCellRenderer getRenderer(EventEntryColumn column) {
      // Returns null, not a renderer, for every column.
      return null;
   }

   public Collection getChildren() {
      // Returns null rather than an empty collection.
      return null;
   }

   public Collection getItems() {
      return null;
   }

   public AddResult addContract(NewsContract contract) {
      // Never takes a contract, so the result is always AddResult.NO_CHANGE.
      return AddResult.NO_CHANGE;
   }

   public void handleMouse(MouseEvent evt, NewswireTableModel model, EventEntryColumn column) {
   }

   public boolean accepts(RssItem item) {
      // Accepts nothing, so used as a filter it hides every item.
      return false;
   }

   public String getCategory() {
      return null;
   }

   public String getUrl() {
      return null;
   }

   public void setUrl(String url) {
   }

   public boolean isAccepted(RssItem item) {
      return false;
   }

   public boolean isPinned() {
      return false;
   }

   public boolean isArchived() {
      return false;
   }

   public boolean isEnabled() {
      return false;
   }

   public boolean isFiltered() {
      return false;
   }

   public boolean isHidden() {
      return false;
   }

   public long getSize() {
      return 0;
   }

   public NewsPolicy getContract() {
      return null;
   }

   public void setTimestamp(long timestamp) {
   }

   public String getText() {
      return "";
   }

   public String getDescription() {
      return "";
   }

   public Date getPublished() {
      return RssConstants.NO_DATE;
   }

   public boolean isPlainTitle() {
      return true;
   }

   public boolean isHeader() {
      return false;
   }

   public boolean isLoaded() {
      return false;
   }

   public boolean isActive() {
      return false;
   }

   public boolean isHot() {
      return false;
   }

   public String getFeedTitle() {
      return "";
   }
}
