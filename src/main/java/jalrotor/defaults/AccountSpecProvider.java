package jalrotor.defaults;

/**
 * Anything that belongs to an account.
 */
public interface AccountSpecProvider {

    /**
     * The account the object belongs to.
     */
    AccountSpec getAccountSpec();
}
