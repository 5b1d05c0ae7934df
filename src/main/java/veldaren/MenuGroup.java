package veldaren;

/**
 * A menu of a window's menu bar whose items are added one by one; finish is called once they all
 * are.
 */
public class MenuGroup extends MenuEntry {

    public MenuGroup(String text) {
        super(text);
    }

    /** A menu with no item to offer is shown disabled. */
    public void finish() {
        // This is checked only when finish is called; items added later do not enable the menu
        // again.
        setEnabled(getItemCount() > 0);
    }
}
