package optionmodel.order;

/**
 * Told the entries a definition answer gave, or why there are none.
 */
interface ListTarget {
    /**
     * Gets the entries in the order the definition answer gave them.
     */
    void onLoaded(EntryList entries);

    void onError(String errorMessage);
}
