package jclient;

/**
 * The kinds of a record's observers told of a change: all kinds.
 */
public enum RecObservable$ObserverType {
    ALL
}
