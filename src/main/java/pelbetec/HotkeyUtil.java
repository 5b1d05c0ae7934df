package pelbetec;

/**
 * Final utility class that declares no members.
 */
public final class HotkeyUtil {

}
