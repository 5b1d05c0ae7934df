package lannovio;

/**
 * Kinds of windows of which the client keeps a restricted number open; a window controller finds
 * its book windows by their kind.
 */
public interface IRestrictedWindow
{
  public enum Type
  {
    MARKET_DEPTH_WINDOW,
    INTEGRATED_TICKET_WINDOW
  }
}
