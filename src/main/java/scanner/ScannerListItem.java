package scanner;

/**
 * An item of the scan parameters' lists (instruments, scan types, locations). compatMode stands
 * for the older list layout of the scanner's panels, which this client does not use.
 */
public interface ScannerListItem {
    /**
     * An interface field, so it is a constant every implementer sees as false.
     */
    boolean compatMode = false;
}
