/*
 * Builds the entries for an account combo box from the account settings held by
 * ApplicationContext. items() parses the configured accounts, sorts them by their natural order
 * and wraps each in an AccountComboItem tagged ACCOUNT that shares the formatter given at
 * construction. No configured accounts yields an empty list.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import feature.configure.AccountItem;

public final class AccountItemSource implements ComboItemSource
{
    private final ObjectFormatter formatter;
    
	public AccountItemSource( ObjectFormatter formatter)
	{
	    this.formatter = formatter;
	}
	
	public List items()
	{
		final List result = new ArrayList();

		final AccountItem[] accounts 
		    = AccountItem.parse( ApplicationContext.getInstance().getAccountSettings().getAccounts(), true);
		
		final List accountList = new ArrayList( accounts.length);
		
		accountList.addAll( Arrays.asList( accounts));
		
		// Collections.sort needs AccountItem to be Comparable; otherwise this throws
		// ClassCastException.
		Collections.sort( accountList);
		
		if( accountList.size() > 0)
		{
		    final Iterator iterator = accountList.iterator();
		    while( iterator.hasNext())
		    {
		        final AccountItem item = (AccountItem)iterator.next();
		        // Accounts with at least one sub-account are marked CLOSED_NOT_FETCHED and the
		        // rest NONE; the sub-account lookup runs once per account.
		        final boolean hasSubAccounts = !ApplicationContext.getInstance().getSubAccounts( item.getId()).isEmpty();
		        
		        final AccountComboItemChildren accountComboItemChildren
		            = hasSubAccounts ? 
		                    AccountComboItemChildren.CLOSED_NOT_FETCHED
		                    : AccountComboItemChildren.NONE;
		        
		        AccountComboItem accountComboItem = new AccountComboItem( 
		                item, 
		                    AccountComboItemTag.ACCOUNT, 
		                    		accountComboItemChildren, 
		                    		        formatter);
		        
	            result.add( accountComboItem);
		    }
		}
		
		return result;
	}

}
