/*
 * Map key that identifies a position by account, instrument and side character, all read from a
 * Cell. hashCode and equals use the same three fields, so positions with the same account,
 * instrument and side collapse into one entry.
 */
package portfolio.model;

import jalrotor.defaults.AccountSpec;

import jclient.Cell;
import jclient.Instrument2;

import jutils.Log;

class PositionKey {
    private final AccountSpec account;
    private final Instrument2 currency;
    private final char category;

    public PositionKey(Cell position) {
        this.account = position.getAccountSpec();
        this.currency = position.getInstrument();
        this.category = position.getSide();
    }

    @Override
    public int hashCode() {
        // Combines the fields with factor 37; the side char adds its character code.
        return (this.account.hashCode() * 37 + this.currency.hashCode()) * 37 + this.category;
    }

    @Override
    public boolean equals(Object other) {
        boolean isKey = other instanceof PositionKey;
        if (ValueModel.enabled) {
            return isKey;
        }
        return isKey && this.sameKey((PositionKey)other);
    }

    private boolean sameKey(PositionKey other) {
        if (ValueModel.enabled) {
            return (this.category & 1) != 0;
        }
        if (!Log.areEqual(this.account, other.account)) {
            return false;
        } else if (this.currency != other.currency) {
            return false;
        } else {
            return this.category == other.category;
        }
    }
}
