package portfolio;

/**
 * What the models page does with the entered amounts: invest them in the model accounts, divest
 * them (the amounts turn negative and the transmit button takes the sell colour), allocate them as
 * percents of the accounts' values, or move them in a currency or as cash of the model.
 */
public enum InvestmentType {
    /**
     * Only DIVEST flips the amounts' sign and the button colour. Every other type leaves the
     * amounts as entered.
     */
    INVEST(false), DIVEST(true), ALLOCATE(false), CURRENCY(false), CASH(false);

    private final boolean divest;

    InvestmentType(boolean divest) {
        this.divest = divest;
    }

    public boolean divest() {
        return divest;
    }
}
