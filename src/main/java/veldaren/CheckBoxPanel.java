package veldaren;

import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A panel with a JCheckBox and a multi-line description below it
 */
public class CheckBoxPanel extends JPanel {

    private JCheckBox checkBox; // the checkbox

    /**
     * Checks or unchecks the checkbox
     *
     * @param checked {@code true} to check the checkbox, {@code false} to
     * uncheck it
     */
    public void setChecked(boolean checked) {
        checkBox.setSelected(checked);
    }

    /**
     * Returns true if the checkbox is checked, otherwise false
     */
    public boolean isChecked() {
        return checkBox.isSelected();
    }

    /**
     * Creates a panel with a JCheckBox and description below it
     *
     * @param text the text, it must consist of several lines,
     * the first line is used to set the checkbox name,
     * the other lines are displayed in separate labels under the checkbox
     */
    public CheckBoxPanel(String text) {
        // The argument is a text key. Lines are split on the translated text.
        String txt = Language.getText(text);
        StringTokenizer tok = new StringTokenizer(txt, "\n");
        // The first line labels the checkbox. A translated text that is empty or only newlines
        // makes nextToken throw NoSuchElementException.
        checkBox = new JCheckBox(tok.nextToken());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(checkBox);
        // StringTokenizer skips empty lines, so blank lines in the text produce no label.
        while (tok.hasMoreTokens()) {
            // The leading spaces indent each description line under the checkbox label.
            JLabel lbl = new JLabel("       " + tok.nextToken());
            add(lbl);
        }
    }
}
