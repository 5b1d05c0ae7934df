package ixnorel;

/**
 * The values the API's server side gives its clients' requests.
 */
public class EServer {
    /** The market data types a client can ask for (its market data type request): live or frozen. */
    public enum MktDataType {
        /**
         * NONE is also what get gives for any unknown value.
         */
        NONE(0),
        REGULAR(1),
        FROZEN(2);

        private final int value;

        MktDataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** the type of the value; NONE for a value that names none */
        public static MktDataType get(int value) {
            for (MktDataType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // An unknown value such as 3 gives NONE rather than an exception.
            return NONE;
        }
    }
}
