package portfolio.core;

/**
 * The risk tools' settings: the account they analyse, none until one is chosen.
 */
class Settings {
    private static final Settings INSTANCE = new Settings();

    /**
     * Null until an account is chosen; volatile so a choice made on one thread is seen on others.
     */
    private volatile String account;

    static Settings getInstance() {
        return INSTANCE;
    }

    String getAccount() {
        return account;
    }

    void setAccount(String account) {
        this.account = account;
    }
}
