package veldaren;

/**
 * Receives a file conversion's progress.
 */
public interface ConversionCallback {
}
