package optionmodel.order;

/**
 * Takes the legs a combo resolved to as the entries whose options the loader lists; without them
 * the loader falls back to the default entries.
 */
class LoaderListTarget implements ListTarget {
    final IndexLoader loader;

    LoaderListTarget(IndexLoader loader) {
        this.loader = loader;
    }

    public void onLoaded(EntryList entries) {
        IndexLoader.loadList(loader, entries);
    }

    public void onError(String errorMessage) {
        // Any error falls back to the default entries, so the loader is always given a list.
        IndexLoader.loadList(loader, ModelStore.defaultEntries());
    }
}
