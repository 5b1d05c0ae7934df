package jalrotor;

/**
 * Empty portfolio listener. As an account listener it passes portfolio positions on to
 * onPosition.
 */
public class PortfolioAdapter extends NoOpAccountListener implements PortfolioListener {

    /**
     * All three portfolio callbacks are empty, so subclasses override only the ones they need.
     */
    public void onAccountValue(AccountValue value, boolean start) {
    }

    public void onPosition(Position update, PortfolioType type) {
    }

    public void onDownloadEnd(AccountDownload download) {
    }

    @Override
    public void onPortfolio(AccountPosition entry, PortfolioType type) {
        // Other kinds of account position are dropped; only Position entries reach onPosition,
        // with their type.
        if (entry instanceof Position)
            onPosition((Position) entry, type);
    }
}
