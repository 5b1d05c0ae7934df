package feature.clearing;

/**
 * Hears each new result of the clearing lookup of an instrument: the accounts it may be cleared
 * through.
 */
public interface ClearingListener
{
    /** a listener that shows no lookup result has nothing to take from it */
    default void onClearingUpdate(AccountRegistry accounts)
    {
    }
}
