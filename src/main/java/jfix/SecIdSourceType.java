package jfix;

/**
 * The kind of a security id a contract is given by, as its code; NULL when no kind is given.
 */
public final class SecIdSourceType {
    /**
     * The only kind with an empty code, because valueOf never builds one from a blank code.
     */
    public static final SecIdSourceType NULL = new SecIdSourceType("");

    private final String code;

    private SecIdSourceType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** the kind of the code, or the fallback for an empty code */
    public static SecIdSourceType valueOf(String code, SecIdSourceType fallback) {
        // " isin " becomes "ISIN". A null or blank code returns the fallback, which may itself be
        // null. Each call builds a new object, so compare with equals, not ==.
        return code == null || code.trim().length() == 0 ? fallback : new SecIdSourceType(code.trim().toUpperCase());
    }

    public static boolean isNull(SecIdSourceType type) {
        // True for a null reference as well as for the empty kind.
        return type == null || type.code.length() == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecIdSourceType && ((SecIdSourceType) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
