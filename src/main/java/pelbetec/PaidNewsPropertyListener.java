/*
 * Property listener that refreshes the hotkey configuration dialog when a PAID_NEWS or IBIS-B
 * property change arrives. In the alternate mode only PAID_NEWS triggers the refresh.
 */
package pelbetec;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PaidNewsPropertyListener implements PropertyChangeListener {
    final HotkeyConfigDialog dialog;

    PaidNewsPropertyListener(final HotkeyConfigDialog pDialog3) {
        this.dialog = pDialog3;
    }

    public void propertyChange(final PropertyChangeEvent pEvt) {
        String expected = "PAID_NEWS";
        String propName = pEvt.getPropertyName();
        if (!HotkeyAction.altMode) {
            // Names are compared with == rather than equals, so only a property name that is the
            // same String object as the literal matches, such as an interned constant.
            if (expected == propName) {
                HotkeyConfigDialog.refresh(this.dialog);
                return;
            }
            expected = "IBIS-B";
            propName = pEvt.getPropertyName();
        }
        if (expected != propName) return;

        HotkeyConfigDialog.refresh(this.dialog);
    }
}
