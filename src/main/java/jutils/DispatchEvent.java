package jutils;

import java.util.EventObject;

/**
 * An event that an EventDispatcher fires to its listeners, naming the object it happened to.
 */
public class DispatchEvent extends EventObject {

    public DispatchEvent(Object source) {
        // EventObject refuses a null source with IllegalArgumentException.
        super(source);
    }
}
