/*
 * Order filter that decides whether a cell belongs to the owning tracker's view. It tries three
 * tests in turn: the tracker's own account when filtering is on and show-all is off; the parent
 * model's acceptance together with the parent cell's account; then a direct cell match or an
 * unfiltered tracker. The first test that passes accepts the cell.
 */
package portfolio;

import jclient.Cell;

class PortfolioFilter implements TrackedOrderFilter {

    final PortfolioTracker owner;

    private PortfolioFilter(final PortfolioTracker owner) {
        this.owner = owner;
    }

    public boolean accept(final PortfolioTracker portfolioTracker, final Cell cell) {
        final int abortFlag = PortfolioTable2.abortFlag;
        final boolean filterActive = PortfolioTracker.isFilterActive(this.owner);
        // With a nonzero abortFlag the result is just whether the filter is active, and every
        // other test is skipped.
        if (abortFlag != 0) {
            return filterActive;
        }
        if (filterActive && !this.owner.isShowAll()) {
            if (this.owner.matchesAccount(cell.getAccount())) {
                return true;
            }
        }
        // Only a cell that the parent model accepts is checked against its parent cell's account.
        if (this.owner.getParentModel().accept(cell)) {
            if (this.owner.matchesAccount(cell.getParentCell().getAccount())) {
                return true;
            }
        }
        if (this.owner.matchesCell(cell) || this.owner.isUnfiltered()) {
            return true;
        }
        return false;
    }
    
}
