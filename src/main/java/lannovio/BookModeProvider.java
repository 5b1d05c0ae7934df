package lannovio;

/**
 * A panel whose books follow its session mode: it hands itself to its book sides as their mode.
 */
public interface BookModeProvider extends BookModeState
{
}
