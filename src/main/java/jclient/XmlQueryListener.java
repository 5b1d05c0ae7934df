package jclient;

/**
 * Is handed the content of the server's answer to an XML query it asked.
 */
public interface XmlQueryListener {
    /**
     * Gets the content of the answer and the client that asked the query.
     */
    void onQueryResult(String content, ClientContext client);
}
