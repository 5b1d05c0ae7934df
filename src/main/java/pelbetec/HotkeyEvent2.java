/*
 * Plain event object that carries only its source, with no extra state.
 */
package pelbetec;

import java.util.EventObject;

public class HotkeyEvent2 extends EventObject {
    public HotkeyEvent2(Object source) {
        super(source);
    }
}
