package talrenex;

/**
 * A fill of one leg of an order: the leg's contract id and the size that last filled.
 */
public class FillMessage {
    private final int conid;
    /**
     * The size of this leg's last fill only, not the total filled so far.
     */
    private final int lastSize;

    public FillMessage(int conid, int lastSize) {
        this.conid = conid;
        this.lastSize = lastSize;
    }

    public int getConid() {
        return conid;
    }

    public int getLastSize() {
        return lastSize;
    }
}
