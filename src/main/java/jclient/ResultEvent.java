package jclient;

import java.util.EventObject;

/**
 * The event a ResultListener receives, naming the object whose result it reports.
 */
public class ResultEvent extends EventObject {

    public ResultEvent(Object source) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
    }
}
