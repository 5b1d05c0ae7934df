package feature.ctt;

import jfix.Contract2;

import scanner.Instrument;

/** Tells the bond scans: those of a bond instrument, whose contracts are looked up on the instrument's exchange. */
public class BondTypeManager {
    /** The kind of bonds an instrument scans, with the exchange their contracts are defined on. */
    public static class BondType {
        private final String exchange;

        BondType(String exchange) {
            this.exchange = exchange;
        }

        public String exchange() {
            return exchange;
        }
    }

    /** the bond type of the instrument; null when it is no bond instrument */
    public static BondType typeOf(Instrument instrument) {
        // Only a security type equal to Contract2.BOND counts; a null instrument is no bond.
        if (instrument == null || !Contract2.BOND.equals(instrument.getSecType())) {
            return null;
        }
        // The instrument's exchanges text is kept as it stands.
        return new BondType(instrument.getExchanges());
    }
}
