/*
 * Row filter that accepts only active AccountRow rows with an account whose name equals the
 * account name currently reported by the given AccountPanel.
 */
package jclient;

import jalrotor.AccountPanel;

import jtable.layout.RowPredicate;

class AccountRowFilter implements RowPredicate {
	
	final AccountPanel panel;
	
	AccountRowFilter(AccountPanel panel) {
		this.panel = panel;
	}

	public boolean accept(Row row) {
		
		if ( !( row instanceof AccountRow))  { return false; }
		
        if ( row.getAccount() == null) { return false; }
        
        return row.isActive() && row.getAccount().getName().equals( this.panel.getAccountName());
	}
}
