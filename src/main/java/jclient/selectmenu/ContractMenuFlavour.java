package jclient.selectmenu;

import jfix.Contract2;

/**
 * The window a contract menu is shown for; the menu offers what that window can show: the kinds
 * of entries it lists, in that order, and how it lists smart, directed and combo entries.
 */
public enum ContractMenuFlavour {
    /**
     * Array order is the order kinds appear in the menu. The flags are option contract, smart
     * only, filter direct and compact combo.
     */
    QUOTE_DETAILS(new Contract2[] { Contract2.SMART, Contract2.STANDARD, Contract2.DERIVATIVE, Contract2.UNDERLYING,
            Contract2.fromString(Contract2.OPTION), Contract2.ALTERNATIVE, Contract2.NON_MATCHING, Contract2.CLOSING, Contract2.MARKER,
            Contract2.SLB, Contract2.EXTRA, Contract2.DIVIDER, Contract2.LEGGED, Contract2.SPREAD, Contract2.BAG,
            Contract2.STRATEGY }, false, false, false, false),
    CHART(new Contract2[] { Contract2.SMART, Contract2.STANDARD, Contract2.DERIVATIVE, Contract2.UNDERLYING,
            Contract2.fromString(Contract2.OPTION), Contract2.ALTERNATIVE, Contract2.LEGGED, Contract2.SPREAD, Contract2.BAG }, false, false,
            true, false),
    /**
     * Smart only and filtered: the selector lists smart entries and no directed routes.
     */
    COMPANY_SELECTOR(new Contract2[] { Contract2.SMART }, false, true, true, false),
    /**
     * The only flavour that needs options and keeps combos compact.
     */
    OPTION_TRADER(new Contract2[] { Contract2.SMART, Contract2.NON_MATCHING, Contract2.DERIVATIVE, Contract2.BAG,
            Contract2.STRATEGY }, true, false, true, true);

    private final Contract2[] includedTypes;
    private final boolean needOptionContract;
    private final boolean smartOnly;
    private final boolean filterDirectIfSmartPresent;
    private final boolean compactCombo;

    ContractMenuFlavour(Contract2[] includedTypes, boolean needOptionContract, boolean smartOnly,
            boolean filterDirectIfSmartPresent, boolean compactCombo) {
        this.includedTypes = includedTypes;
        this.needOptionContract = needOptionContract;
        this.smartOnly = smartOnly;
        this.filterDirectIfSmartPresent = filterDirectIfSmartPresent;
        this.compactCombo = compactCombo;
    }

    public Contract2[] includedTypes() {
        // Returns a copy, so callers cannot reorder the flavour's shared array.
        return includedTypes.clone();
    }

    /** only underlyings with options are offered */
    public boolean needOptionContract() {
        return needOptionContract;
    }

    /** smart entries without their directed routes */
    public boolean smartOnly() {
        return smartOnly;
    }

    /** no directed route where a smart one is offered */
    public boolean filterDirectIfSmartPresent() {
        return filterDirectIfSmartPresent;
    }

    /** a combo's routes go into the menu itself, not into a submenu of their own */
    public boolean compactCombo() {
        return compactCombo;
    }
}
