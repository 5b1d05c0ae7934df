package jclient;

/**
 * What a reply of security definitions answers: where its request came from.
 */
public class RequestContext {
    private final RequestOrigin origin;

    public RequestContext(RequestOrigin origin) {
        this.origin = origin;
    }

    /**
     * The origin is fixed when the context is made.
     */
    public RequestOrigin getOrigin() {
        return origin;
    }
}
