package jclient;

import java.util.EventObject;

/**
 * Tells a data callback that data it asked for has arrived.
 */
public class DataEvent extends EventObject {

    /**
     * The source is the object the data came from; EventObject rejects a null source with
     * IllegalArgumentException.
     */
    public DataEvent(Object source) {
        super(source);
    }
}
