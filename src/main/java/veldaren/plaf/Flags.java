package veldaren.plaf;

/**
 * Control flag the look-and-feel delegates read; false is the normal path.
 */
public class Flags {
    public static boolean altPath = false;
}
