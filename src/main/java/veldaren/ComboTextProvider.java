package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Finds a combo's item by typing the start of its text: the combo's key selection manager. Keys
 * typed in quick succession make one prefix of at most the given length.
 */
public abstract class ComboTextProvider implements JComboBox.KeySelectionManager {
    /** keys further apart than this start a new prefix */
    private static final long TYPING_PAUSE_MS = 1000;

    protected final JComboBox comboBox;
    private final int maxLength;
    private String prefix = "";
    private long lastKeyTime;

    protected ComboTextProvider(JComboBox comboBox, int maxLength) {
        this.comboBox = comboBox;
        this.maxLength = maxLength;
        // Registered inside the constructor, before subclass fields are assigned; getItemText must
        // not rely on them when called this early.
        comboBox.setKeySelectionManager(this);
    }

    /** the text of the item at the index, or null for an item that is not found by typing */
    protected abstract String getItemText(int index);

    public int selectionForKey(char key, ComboBoxModel model) {
        // Wall-clock time, so a change of the system clock can join or split prefixes.
        long now = System.currentTimeMillis();
        // A prefix that reached maxLength restarts with this key. Example: with maxLength 3, keys
        // a, b, c, d typed within a second search a, ab, abc, then d.
        boolean goOn = now - lastKeyTime < TYPING_PAUSE_MS && prefix.length() < maxLength;
        prefix = (goOn ? prefix : "") + Character.toLowerCase(key);
        lastKeyTime = now;
        for (int i = 0; i < model.getSize(); i++) {
            String text = getItemText(i);
            // The first match wins, and items with null text are skipped. -1 leaves the selection
            // unchanged.
            if (text != null && text.toLowerCase().startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }
}
