package trader.common;

/**
 * A window or panel that holds book tables: each of its tables is handed it as the owner the
 * table's tooltips and hotkeys act for.
 */
public interface BookTableOwner
{
}
