package jsecdef;

/**
 * The server's answer to a security definition query: an optional message and the definitions.
 */
public class SecDefResponse {
    private final String m_message;
    private final SecDefList m_secDefs;

    public SecDefResponse(String message, SecDefList secDefs) {
        m_message = message;
        m_secDefs = secDefs;
    }

    public String getMessage() {
        return m_message;
    }

    public SecDefList getSecDefs() {
        return m_secDefs;
    }

    /** the same as getSecDefs */
    public SecDefList getContracts() {
        // Returns the same list object as getSecDefs, so a change through one shows in the other.
        return m_secDefs;
    }
}
