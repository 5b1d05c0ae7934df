package trader.alert.data;

/**
 * The session's alert services: the store of the alerts defined.
 */
public class ClientService {
    private final ChainList chainStore = new ChainList();

    public ChainList getChainStore() {
        return chainStore;
    }
}
