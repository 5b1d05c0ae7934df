package feature.clearing;

/**
 * Hears the answer of an account lookup: the accounts an order may be cleared through, or null
 * when the lookup found none.
 */
public interface AccountLookupCallback
{
    void onResult(AccountRegistry results);
}
