package jalrotor;

/**
 * An account listener that hears of account changes as a whole: an account's values changed
 * (accountUpdated), or its positions did (portfolioUpdated). Subclasses override what they need.
 */
public class AccountListenerAdapter extends NoOpAccountListener {
    public void onAccountUpdate(AccountUpdate update) {
        // Only the spec is passed on; the update's delayed flag is dropped here.
        accountUpdated(new AccountInfo(update.getSpec()));
    }

    public void accountUpdated(AccountInfo accountInfo) {
    }

    public void portfolioUpdated(PortfolioUpdate[] updates) {
    }
}
