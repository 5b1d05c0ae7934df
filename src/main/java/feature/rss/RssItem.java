package feature.rss;

import java.util.Date;

/**
 * One news item of a feed or of the broker's news: a headline with its date and description.
 */
public interface RssItem {
   String getId();

   /**
    * May carry client flags; when isPlainTitle is false it must be parsed before it is shown.
    */
   String getTitle();

   /** Text that word filters are matched against. */
   String getText();

   String getDescription();

   Date getDate();

   Date getPublished();

   /** False when the title carries client flags that must be parsed before display. */
   boolean isPlainTitle();

   /** True for the group header rows of the newswire. */
   boolean isHeader();

   boolean isLoaded();

   boolean isArchived();

   /** False once the item's window or feed has gone away. */
   boolean isActive();
}
