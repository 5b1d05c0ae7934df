package jclient;

import java.util.ArrayList;

/**
 * Market data requests (MdRequest) sent together.
 */
public class RequestList extends ArrayList {
    /**
     * The entries are raw Objects, and RequestEncoder casts each one to MdRequest.
     */
    public RequestList() {
    }

    public RequestList(int capacity) {
        super(capacity);
    }
}
