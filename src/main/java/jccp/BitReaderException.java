package jccp;

/** A packed field ran past the end of its data */
public class BitReaderException extends Exception {
    public BitReaderException(String message) {
        // Thrown before any bit is consumed, so the reader's position stays where it was.
        super(message);
    }
}
