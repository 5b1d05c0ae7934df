package jclient;

import jclient.RowFilter;

/**
 * Checks the account first and only then consults the wrapped filter.
 */
class AccountFilterChain implements RowFilter {

    private final RowFilter delegate;

    final AccountFilter accountFilter;

    public AccountFilterChain(AccountFilter parent, RowFilter filter) {
        accountFilter = parent;
        delegate = filter;
    }

    /**
     * A simple account filter; and then execute the account filter
     *
     * @param row a row in the model
     * @return true if matches
     */
    public boolean accepts(Row row) {
        // Rows without an instrument have no account and are rejected.
        if (row.getInstrument() == null) {
            return false;
        }
        // Account keys are compared with != before the delegate is asked.
        if (AccountFilter.getAccountKey(accountFilter) != row.getInstrument().getAccountKey()) {
            return false;
        }

        return delegate.accepts(row);

    }
}
