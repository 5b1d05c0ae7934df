package jalrorio.strategy;

import optionmodel.Expiry;

/**
 * A calendar spread's pair of expiries: the near one and a later far one.
 */
public class ExpirySpread {
    private final Expiry near;
    private final Expiry far;

    private ExpirySpread(Expiry near, Expiry far) {
        this.near = near;
        this.far = far;
    }

    /** The spread from near to far; null unless far comes after near (months before days of the same month). */
    public static ExpirySpread create(Expiry far, Expiry near) {
        if (far.toString().compareTo(near.toString()) <= 0) {
            return null;
        }
        return new ExpirySpread(near, far);
    }

    public Expiry getNear() {
        return near;
    }

    public Expiry getFar() {
        return far;
    }

    /**
     * Equal by text, so two Expiry objects with the same text make one spread; hashCode uses the
     * same texts, so the two stay consistent.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ExpirySpread)) {
            return false;
        }
        ExpirySpread other = (ExpirySpread) o;
        return near.toString().equals(other.near.toString()) && far.toString().equals(other.far.toString());
    }

    public int hashCode() {
        return near.toString().hashCode() * 31 + far.toString().hashCode();
    }

    public String toString() {
        return near + "/" + far;
    }
}
