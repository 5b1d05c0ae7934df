package jfix;

/**
 * The right of an option, with its FIX code: '0' put, '1' call, '2' none given.
 */
public enum OptionRight {
    /**
     * The FIX codes put put at '0' and call at '1'. Do not match them to the letters 'P' and 'C'.
     */
    PUT('0'),
    CALL('1'),
    NONE('2');

    private final char code;

    OptionRight(char code) {
        this.code = code;
    }

    public char code() {
        return code;
    }

    /** the right a client writes as a letter: 'C' call, 'P' put, anything else none */
    public static OptionRight fromChar(char c) {
        // Case is ignored: 'c' is CALL.
        switch (Character.toUpperCase(c)) {
            case 'C':
                return CALL;
            case 'P':
                return PUT;
            default:
                return NONE;
        }
    }

    /** the right of the FIX code */
    public static OptionRight fromCode(char code) {
        for (OptionRight right : values()) {
            if (right.code == code) {
                return right;
            }
        }
        // An unknown code is treated as no right.
        return NONE;
    }

    /** the right a client writes as text: "C" or "CALL", "P" or "PUT" */
    public static OptionRight parse(String text) {
        // Null or blank gives NONE. "calls" also gives NONE, because only the exact words match.
        String right = text == null ? "" : text.trim().toUpperCase();
        if (right.equals("C") || right.equals("CALL")) {
            return CALL;
        }
        if (right.equals("P") || right.equals("PUT")) {
            return PUT;
        }
        return NONE;
    }
}
