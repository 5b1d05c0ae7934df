package trader.common;

/**
 * A window that can show the help for what it displays.
 */
public interface HelpHandler {
    void showHelp();
}
