package portfolio.core;

import riskenv.ia.PortfolioIf;

/**
 * A portfolio of the Risk Navigator that is shown under a display name of its own.
 */
public class IaPortfolio implements PortfolioIf {
    private final String name;
    /**
     * This may differ from name; the navigator shows it in place of name when display names are
     * chosen.
     */
    private final String displayName;

    public IaPortfolio(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public String displayName() {
        return displayName;
    }
}
