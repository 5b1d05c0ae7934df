package trader.order.entry;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import trader.common.tag.TagLabel;

/**
 * The caption of a selector: a label whose text is the key resolved, and whose click presses the
 * selector it names, as if the selector itself were pressed.
 */
public class SelectorCaption extends TagLabel {
    private final AbstractButton selector;

    public SelectorCaption(String key, AbstractButton selector) {
        super(key);
        this.selector = selector;
        // Ties the label to the selector for accessibility and mnemonics.
        setLabelFor(selector);
        // The hand cursor shows that the caption can be clicked.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A disabled selector ignores the click, just as pressing it directly would.
                if (SelectorCaption.this.selector.isEnabled()) {
                    SelectorCaption.this.selector.doClick();
                }
            }
        });
    }
}
