package jalrotor;

/**
 * What the account window's account selection starts from: the account, or group, it shows.
 */
public interface AccountSource {
    /**
     * The account or group to start from, as text.
     */
    String getAccounts();
}
