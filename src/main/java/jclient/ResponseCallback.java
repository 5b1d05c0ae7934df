package jclient;

/**
 * Receives the text of a server response to a request it was handed with; as the listener of an
 * XML query it receives the query's answer.
 */
public interface ResponseCallback extends XmlQueryListener {
    void handle(String tag, ClientContext client);

    default void onQueryResult(String content, ClientContext client) {
        // A query's answer reaches handle as its tag argument.
        handle(content, client);
    }
}
