package feature.rss;

/**
 * The columns of a newswire row that a click or a renderer is for: the content column shows the
 * item's headline.
 */
public enum EventEntryColumn {
   CONTENT
}
