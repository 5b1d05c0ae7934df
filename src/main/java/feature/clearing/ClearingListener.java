package feature.clearing;

/**
 * Hears each new result of the clearing lookup of an instrument: the accounts it may be cleared
 * through.
 */
public interface ClearingListener
{
    void onClearingUpdate(AccountRegistry accounts);
}
