package jalrorio.proxy;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.ComboContext;

/** A combo being built: the window it is built from, the row it goes to, and its legs. */
public class ComboProxy {

    /** One leg: a contract on an exchange, bought or sold in a ratio */
    public static class Leg {
        public final int conid;
        public final String exchange;
        public final int ratio;
        public final boolean buy;

        public Leg(int conid, String exchange, int ratio, boolean buy) {
            this.conid = conid;
            this.exchange = exchange;
            this.ratio = ratio;
            this.buy = buy;
        }

        @Override
        public String toString() {
            // A sold leg shows with '-', for example -2 1234@SMART.
            return (buy ? "+" : "-") + ratio + " " + conid + "@" + exchange;
        }
    }

    /** the proxy of a combo that no window builds: an API client's combo order */
    public static final ComboProxy DEFAULT_PROXY = new ComboProxy(null, null);

    private final Window parent;
    private final ComboContext context;
    /**
     * getLegs hands out this list itself, so callers add legs straight into it.
     */
    private final List<Leg> legs = new ArrayList<Leg>();
    private String account;

    public ComboProxy(Window parent, ComboContext context) {
        this.parent = parent;
        this.context = context;
    }

    public Window getParent() {
        return parent;
    }

    public ComboContext getContext() {
        return context;
    }

    public List<Leg> getLegs() {
        // The live list, not a copy.
        return legs;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
