package jclient;

/**
 * Which of a record's observers hear of a change: all of them, or those of the API's clients.
 */
public enum ObserverScope {
    /**
     * Observers of every kind the record has, API clients' or not.
     */
    ALL,
    /**
     * Narrows the change to observers that belong to the API's clients.
     */
    API
}
