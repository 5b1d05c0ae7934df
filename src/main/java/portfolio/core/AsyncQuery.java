package portfolio.core;

import jclient.XmlQueryListener;

/**
 * An XML query that is sent as an asynchronous one: it names its query and rows and takes the
 * answer itself.
 */
public interface AsyncQuery extends XmlQueryListener {
    /**
     * The text of the query to send.
     */
    String getQuery();

    /**
     * The most rows the answer may hold.
     */
    int getMaxRows();
}
