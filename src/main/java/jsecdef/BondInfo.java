package jsecdef;

/**
 * The terms of a bond: its maturity (yyyyMMdd); a perpetual bond has none.
 */
public class BondInfo {
    private final String maturity;

    public BondInfo(String maturity) {
        this.maturity = maturity;
    }

    public String getMaturity() {
        return maturity;
    }

    public boolean isPerpetual() {
        return maturity == null || maturity.length() == 0;
    }
}
