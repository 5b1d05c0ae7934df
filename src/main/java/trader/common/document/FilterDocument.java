package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field's document that takes no more than its capacity of characters, and of those only
 * the ones accept lets through; other typed or pasted characters are dropped.
 */
public abstract class FilterDocument extends PlainDocument {
    private final int capacity;

    protected FilterDocument(int capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    protected abstract boolean accept(char c);

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        // Filtering first means refused characters take no room in the capacity.
        StringBuilder kept = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (accept(c)) {
                kept.append(c);
            }
        }
        // Kept text is cut to the room left: capacity 5 with 3 characters present takes only the
        // first 2.
        int room = capacity - getLength();
        // A full document, or nothing acceptable to insert, leaves the document unchanged.
        if (room <= 0 || kept.length() == 0) {
            return;
        }
        super.insertString(offset, kept.length() > room ? kept.substring(0, room) : kept.toString(), attributes);
    }
}
