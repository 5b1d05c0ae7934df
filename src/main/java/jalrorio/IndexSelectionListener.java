/*
 * Sets a bounded integer field to the index the owner maps to this listener's key, whenever the
 * reported value equals that key.
 */
package jalrorio;

import veldaren.BoundedIntegerField;
import jutils.ValueListener;

class IndexSelectionListener implements ValueListener<String> {
    final String key;
    final BoundedIntegerField field;
    final IndexMapOwner owner;

    IndexSelectionListener(IndexMapOwner owner, String key, BoundedIntegerField field) {
        this.owner = owner;
        this.key = key;
        this.field = field;
    }

    public void valueChanged(String value) {
        if ((!(ComboCheckMode.MODE == 0 && !key.equals(value)))) {
            // The key must be present in the owner's index map, or unboxing the missing entry
            // fails.
            field.setIntValue(IndexMapOwner.indexMapOf(owner).get(key)
                    .intValue());
        }
    }
}
