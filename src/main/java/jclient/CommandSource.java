package jclient;

/**
 * Where a typed command comes from: a contract field of a window, or a hotkey.
 */
public enum CommandSource {
    /**
     * Any command not from a hotkey counts as DEFAULT.
     */
    DEFAULT, HOTKEY
}
