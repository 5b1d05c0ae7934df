package feature.rss;

import java.util.Date;

/**
 * Constants shared by the RSS news classes.
 */
public class RssConstants {
   /** Debug switch the news classes test; off in a normal run. */
   public static boolean debug = false;
   /** Date of entries that carry none. */
   public static final Date NO_DATE = new Date(0);
   /** Batch handed out for tags that hold no entries. */
   public static final EntryBatch EMPTY_BATCH = new EntryBatch();
}
