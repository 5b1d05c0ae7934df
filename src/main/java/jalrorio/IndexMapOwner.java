package jalrorio;

import java.util.HashMap;
import java.util.Map;

import jutils.ValueListener;

import veldaren.BoundedIntegerField;

/**
 * Keeps an index for each key of a selector. The listener it binds moves an index field to the
 * index of its key when that key is chosen.
 */
class IndexMapOwner {
    private final Map<String, Integer> indexMap = new HashMap<String, Integer>();

    /** Keeps the key's index; the listener returned moves the field to it when the key is chosen. */
    ValueListener<String> bind(String key, int index, BoundedIntegerField field) {
        // Binding a key again replaces its index in the map.
        indexMap.put(key, Integer.valueOf(index));
        return new IndexSelectionListener(this, key, field);
    }

    /**
     * The live map, not a copy; what is put in it later shows in every later read.
     */
    static Map<String, Integer> indexMapOf(IndexMapOwner owner) {
        return owner.indexMap;
    }
}
