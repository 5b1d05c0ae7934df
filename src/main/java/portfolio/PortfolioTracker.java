package portfolio;

import jalrotor.defaults.AccountSpec;

import jclient.Cell;
import jclient.TablePage;

import jfix.Account;

import veldaren.newpage.PageSettings;

/**
 * Which orders a page of the portfolio tracks: the page, and the account its settings tie it to,
 * with or without the orders of every account.
 */
class PortfolioTracker {
    private final TablePage page;
    private final PageSettings settings;

    PortfolioTracker(TablePage page, PageSettings settings) {
        this.page = page;
        this.settings = settings;
    }

    /** The page is tied to an account of its own rather than the session's default. */
    static boolean isFilterActive(PortfolioTracker tracker) {
        // The page is tied only when the settings name an account that carries an account spec. If
        // either is missing, the page is unfiltered.
        return tracker.settings.getAccount() != null && tracker.settings.getAccount().hasAccountSpec();
    }

    boolean isShowAll() {
        return settings.isShowAll();
    }

    /** The order account is the page's, or the page is tied to all accounts. */
    boolean matchesAccount(Account account) {
        if (account == null || !isFilterActive(this)) {
            // Without a filter no account matches, and isUnfiltered covers those pages instead.
            return false;
        }
        AccountSpec spec = settings.getAccount().getAccountSpec();
        // A spec for all accounts matches every order account. Otherwise the account code must
        // equal the spec's account.
        return spec.isAll() || account.getCode().equals(spec.getAccount());
    }

    TablePage getParentModel() {
        return page;
    }

    /** The page holds a row of the order's contract. */
    boolean matchesCell(Cell cell) {
        // An order with no instrument never matches.
        return cell.getInstrument() != null && page.contains(cell.getInstrument());
    }

    /** Without an account of its own, the page tracks every order. */
    boolean isUnfiltered() {
        return !isFilterActive(this);
    }
}
