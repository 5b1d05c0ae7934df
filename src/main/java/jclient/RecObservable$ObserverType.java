package jclient;

/**
 * The kinds of a record's observers told of a change: all kinds, or those of its frozen data.
 */
public enum RecObservable$ObserverType {
    ALL, FROZEN
}
