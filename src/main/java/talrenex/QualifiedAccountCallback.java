package talrenex;

/**
 * Hears, one by one, the qualified accounts a hedge is submitted for.
 */
interface QualifiedAccountCallback
{
    /**
     * Called once for each qualified account, one after another.
     */
    void onItem(QualifiedAccount account);
}
