package ixnorel;

/**
 * The account data requests of an API client.
 */
public class EMsgAccountRequestor {
    /** whether the client starts or stops its account updates; the wire value is the ordinal */
    public enum ReqType {
        STOP_UPDATE,
        START_UPDATE;

        /** the type of the wire value; any value but 0 starts updates */
        public static ReqType getType(int value) {
            // Negative values start updates too; only an exact 0 stops them.
            return value == 0 ? STOP_UPDATE : START_UPDATE;
        }
    }
}
