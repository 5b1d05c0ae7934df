package jclient;

/**
 * The kinds of a record's observers told of a change: all kinds, those of its regular data, or those
 * of its frozen data.
 */
public enum ObserverType {
    /**
     * ALL takes in the observers of both the regular and the frozen data.
     */
    ALL, REGULAR, FROZEN
}
