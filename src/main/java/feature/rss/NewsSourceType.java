package feature.rss;

/**
 * Kind of source a news policy serves.
 */
public enum NewsSourceType {
   ALL,
   EXCHANGE
}
