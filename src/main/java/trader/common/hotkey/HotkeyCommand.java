package trader.common.hotkey;

/**
 * The hotkey handling of a page or window; each kind of page has its own.
 */
public abstract class HotkeyCommand
{
}
