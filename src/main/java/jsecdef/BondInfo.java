package jsecdef;

/**
 * The terms of a bond: its maturity (yyyyMMdd); a perpetual bond has none.
 */
public class BondInfo {
    private final String maturity;

    public BondInfo(String maturity) {
        this.maturity = maturity;
    }

    /** the description of the bond and its short one */
    private String description;
    private String shortDescription;

    /**
     * The first value is the full description.
     */
    public void setFirstValue(String value) {
        description = value;
    }

    /**
     * The second value is the short description.
     */
    public void setSecondValue(String value) {
        shortDescription = value;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getMaturity() {
        return maturity;
    }

    public boolean isPerpetual() {
        // A null maturity and an empty one both mean perpetual.
        return maturity == null || maturity.length() == 0;
    }
}
