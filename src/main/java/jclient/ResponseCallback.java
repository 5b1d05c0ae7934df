package jclient;

/**
 * Receives the text of a server response to a request it was handed with.
 */
public interface ResponseCallback {
    void handle(String tag, ClientContext client);
}
