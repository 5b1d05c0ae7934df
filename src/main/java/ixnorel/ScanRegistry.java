package ixnorel;

/**
 * A request whose fields could not be read: a field out of its range or missing for the client's
 * version. It is answered like any invalid request.
 */
class ScanRegistry extends ValidationException {
    /**
     * Answered like any ValidationException; only the type differs.
     */
    ScanRegistry(String message) {
        super(message);
    }

    ScanRegistry(CodeMsgPair error) {
        super(error);
    }
}
