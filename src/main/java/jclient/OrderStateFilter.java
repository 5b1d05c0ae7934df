/*
 * Matches working orders whose state is N, or that are pending or cancel pending.
 */
package jclient;

import jfix.FixOrderState;

class OrderStateFilter implements OrderFilter {

    public boolean matches(Cell e) {
        return (e.getOrderState().equals(FixOrderState.N) || e.isPending() || e.isCancelPending())
                && e.isWorking(false);
    }
}
