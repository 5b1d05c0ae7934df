package jclient;

/**
 * Where a request for security definitions came from: the user typing a symbol, or the program.
 */
public class RequestOrigin {
    public static final RequestOrigin USER = new RequestOrigin("User");
    public static final RequestOrigin PROGRAM = new RequestOrigin("Program");

    private final String name;

    /**
     * The constructor is private, so USER and PROGRAM are the only origins and can be compared by
     * identity.
     */
    private RequestOrigin(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
