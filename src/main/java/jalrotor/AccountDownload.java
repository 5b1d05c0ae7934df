package jalrotor;

/**
 * Marks a completed download of an account's portfolio and values.
 */
public class AccountDownload {
    private final String account;

    public AccountDownload(String account) {
        this.account = account;
    }

    /**
     * The account code as given; no other download data is carried.
     */
    public String account() {
        return account;
    }
}
