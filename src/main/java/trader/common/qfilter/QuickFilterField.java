package trader.common.qfilter;

import javax.swing.JTextField;

/**
 * A quick filter that windows extend to apply the text to their own rows.
 */
public class QuickFilterField extends QuickFilterPanel {
    public QuickFilterField(JTextField editor, String prompt) {
        super(editor, prompt);
    }

    /** The typed filter text. */
    public String getQueryText() {
        // This is the raw text, spaces included, unlike the trimmed text that listeners get in
        // Filter.
        return getEditor().getText();
    }
}
