/*
 * Handles the answer to a contract-details request made by ContractTagManager.addContractTags.
 * With NewsUtil.flag unset, it looks up the loaded contract's Reuters codes. For an enabled,
 * undisposed tag set, it adds each code's tags to the set and subscribes the contract to them,
 * then notifies the updater once. For a disabled or disposed set, it adds the tags only.
 */
package feature.rss;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

class ContractTagListener
implements ContractCallback
{
	final NewsTagSet tags;
	final Instrument2 contract;
	final ContractTagManager owner;
	
	ContractTagListener( ContractTagManager owner, 
			NewsTagSet tags, Instrument2 contract)
	{
		this.owner = owner;
		this.tags = tags;
		this.contract = contract;
	}

	public void onContract( Instrument2 loaded)
	{
		boolean testMode = NewsUtil.flag;
	    // Codes are taken from the loaded contract, but the tags and subscriptions below go to the
	    // contract stored at construction.
	    Set<Integer> ids = ContractTagManager.ownerOf( owner).getReuters().getCodeIndex().codesFor( loaded);
	    int returnVal = tags.isEnabled() ? 1 : 0;
	 
		l1: {
			if (!testMode) {
			    if (returnVal == 0)
					break l1;
				returnVal = tags.isDisposed() ? 1 : 0;
			}
			Set<Integer> pending;
			l2: {
				if (!testMode) {
				    if (returnVal != 0)
						break l1;
					pending = ids;
					if (testMode)
						break l2;
					returnVal = pending.size();
				}
				// An enabled, live set with no codes returns here, and the updater is not
				// notified.
				if (returnVal <= 0)
					return;
				pending = ids;
			}

			Iterator<Integer> codes = pending.iterator();
		    while (true) {
			    if (codes.hasNext()) {
					int id = codes.next()
							.intValue();
					List entries = ContractTagManager.tagFactoryOf( owner)
							.listEntries( id);
					ContractTagManager.addTagsFor( owner, tags, contract, entries);
					ContractTagManager.addContractsFor( owner, contract.getSubscriber(), entries);
					if (!testMode)
					{
						if (!testMode)
							continue;
						ContractTagManager.ownerOf( owner).getUpdater().onContractAdded();
					}
			    } else {
					// Reached once the iterator is exhausted, so the updater hears one
					// onContractAdded after all codes, not one per code.
					ContractTagManager.ownerOf( owner).getUpdater().onContractAdded();
			    }
				if (testMode)
					break;
				return;
		    }
		}

		// a disabled or disposed layout only gets the tags, without subscribing the contract
		for (Integer id : ids)
		{
			List entries = ContractTagManager.tagFactoryOf( owner)
					.listEntries( id.intValue());
			ContractTagManager.addTagsFor( owner, tags, contract, entries);
			if (testMode)
				break;
		}
	}

	public void onError( String reason)
	{
		Log.warning( "news tags rejected " + reason + " ec: " + contract);
	}
}
