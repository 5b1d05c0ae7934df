package jclient;

/**
 * Which of a record's observers hear of a change: all of them.
 */
public enum RecObservable$Scope {
    ALL
}
