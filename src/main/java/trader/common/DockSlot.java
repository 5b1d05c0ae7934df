package trader.common;

/**
 * A numbered place for one top-level trading window; its name is its index as text.
 */
public class DockSlot implements FrameHost {
    private final int index;
    private final String name;

    public DockSlot(int index) {
        this.index = index;
        this.name = String.valueOf(index);
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "DockSlot " + name;
    }
}
