package scanner;

/**
 * A view that walks the scanner's results with a cursor; while one is registered, the manager
 * keeps the security definitions it was given.
 */
public interface CursorController {
}
