package jalrotor;

/**
 * When run, selects the given account in the source listener's selector.
 */
class AccountRefreshTask implements Runnable
{
    final AccountReference account;

    final SelectorAccountListener source;
    
    AccountRefreshTask( SelectorAccountListener source, AccountReference account)
    {
        this.source = source;
        this.account = account;
    }
    
    public void run()
    {
        AccountSelector.selectAccountIn( source.selector, account.getAccount());
    }

}
