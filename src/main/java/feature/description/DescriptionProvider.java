package feature.description;

/**
 * Gives the description text of a key, or null where it has none.
 */
public interface DescriptionProvider {
    /**
     * ValueEntry.prepare asks with its tag's key and shows a null answer as empty text.
     */
    String getDescription(String key);
}
