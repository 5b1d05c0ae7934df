package feature.description;

/**
 * The entries that follow one titled entry, up to the next title.
 */
public class SubEntryList extends EntryList {
}
