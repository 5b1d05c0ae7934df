package jclient.selectmenu;

/**
 * The window a contract menu is shown for; the menu offers what that window can show.
 */
public enum ContractMenuFlavour {
    QUOTE_DETAILS,
    CHART,
    COMPANY_SELECTOR,
    OPTION_TRADER
}
