package jalrorio;

import jutils.ValueListener;

/**
 * Hands a picked item's text to the target that follows the selection.
 */
class SelectionHelper {
    private SelectionHelper() {
    }

    static void applySelection(ValueListener<String> target, String text) {
        // The text goes on exactly as given, with no trimming and no empty check.
        target.valueChanged(text);
    }
}
