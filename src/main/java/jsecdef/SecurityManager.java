package jsecdef;

import jclient.Instrument2;

/**
 * The security a window's commands act on: the one its lookup finds in what the user selected,
 * else the one the window shows.
 */
public class SecurityManager implements SecurityProvider {
    private final SecurityProvider owner;
    private final SecurityProvider lookup;

    public SecurityManager(SecurityProvider owner, SecurityProvider lookup) {
        this.owner = owner;
        this.lookup = lookup;
    }

    public Instrument2 getSecurity() {
        Instrument2 selected = lookup.getSecurity();
        // A null from the lookup means nothing selected and falls back to the owner, which may
        // itself return null.
        return selected != null ? selected : owner.getSecurity();
    }
}
