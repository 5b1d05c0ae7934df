/*
 * Wraps an AccountSpec as a list item: its display text comes from AccountSpec.describe on the
 * spec's id, and two items are equal when Log.equal reports their specs equal.
 */
package jalrotor;

import jalrotor.defaults.AccountSpec;

import jutils.Log;

class AccountSpecItem {
    private final AccountSpec spec;

    public AccountSpec getSpec() {
        return spec;
    }

    public AccountSpecItem(AccountSpec accountSpec) {
        spec = accountSpec;
    }

    @Override
    public String toString() {
        return AccountSpec.describe(spec.getId());
    }

    @Override
    public boolean equals(Object other) {
        boolean compact = AccountColumn.compactMode;
        Object candidate = other;
        if (!compact) {
            // Any object that isn't an AccountSpecItem, null included, is unequal.
            if (!(candidate instanceof AccountSpecItem)) {
                return false;
            }
            candidate = other;
        }
        AccountSpecItem accountSpecItem = (AccountSpecItem) candidate;
        return Log.equal(spec, accountSpecItem.spec);
    }
}
