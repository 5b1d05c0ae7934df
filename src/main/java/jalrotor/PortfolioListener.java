package jalrotor;

/**
 * Portfolio events: account values, currency positions and the end of a download.
 */
public interface PortfolioListener {

    void onAccountValue(AccountValue value, boolean start);

    /**
     * PortfolioAdapter routes each Position from onPortfolio here.
     */
    void onPosition(Position update, PortfolioType type);

    void onDownloadEnd(AccountDownload download);
}
