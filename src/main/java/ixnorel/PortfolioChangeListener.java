/*
 * Relays portfolio change events to its PortfolioSubscription through handleChange, passing the
 * key, type and value with a null second argument. Snapshot events are relayed whatever their
 * type, while other events are relayed only when their type is s_MODIFY; any other change is
 * ignored.
 */
package ixnorel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeType;
import portfolio.PortfolioUpdateEvent;

class PortfolioChangeListener implements ChangeListener {
    PortfolioChangeListener(PortfolioSubscription owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        PortfolioUpdateEvent portfolioEvent = (PortfolioUpdateEvent)event;
        if (portfolioEvent.isSnapshot()) {
            PortfolioSubscription.handleChange(this.owner, null, portfolioEvent.getKey(), portfolioEvent.getType(), portfolioEvent.getValue());
        } else if (portfolioEvent.getType() == PortfolioChangeType.s_MODIFY) {
            PortfolioSubscription.handleChange(this.owner, null, portfolioEvent.getKey(), portfolioEvent.getType(), portfolioEvent.getValue());
        }

    }

    final PortfolioSubscription owner;
}
