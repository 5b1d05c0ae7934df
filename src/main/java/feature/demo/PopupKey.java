/*
 * Key pairing a window class with a popup, stored in the manager's shown-popups set to enforce
 * show-once per window class.
 */
package feature.demo;

class PopupKey {
    PopupKey(Class windowClass, DemoPopup popup) {
        this.windowClass = windowClass;
        this.popup = popup;
    }

    @Override
    public boolean equals(Object obj) {
        int sup = PopupManager.suspended;
        boolean suc = false;

        if (obj instanceof PopupKey) {
            PopupKey pk = (PopupKey) obj;

            if (sup != 0 || windowClass.equals(pk.windowClass) && popup == pk.popup) {
                suc = true;
            } else {
                suc = false;
            }
        }
        return suc;
    }

    @Override
    public int hashCode() {
        // Uses both fields with the usual 31 multiplier, so windowClass and popup must be non-null
        // or this throws NullPointerException.
        return windowClass.hashCode() * 31 + popup.hashCode();
    }

    private final Class windowClass;
    private final DemoPopup popup;
}
