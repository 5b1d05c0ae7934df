package jalrorio;

import veldaren.BoundedIntegerField;
import jutils.ValueListener;

class IndexSelectionListener implements ValueListener<String> {
    final String key;
    final BoundedIntegerField combo;
    final IndexMapOwner owner;

    IndexSelectionListener(IndexMapOwner owner1, String s, BoundedIntegerField boundedintegerfield) {
        owner = owner1;
        key = s;
        combo = boundedintegerfield;
    }

    public void valueChanged(String s) {
        // In MODE 0 only a value equal to this listener's key moves the field. The key's map entry
        // must hold an Integer, or unboxing it throws.
        if ((!(QuoteMatrixObserver.MODE == 0 && !key.equals(s)))) {
            combo.setIntValue(IndexMapOwner.indexMapOf(owner).get(key)
                    .intValue());
        }
    }
}
