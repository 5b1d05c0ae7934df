package scanner;

/** How the market scanner runs its scans. */
public enum ScanMode {
    DEFAULT
}
