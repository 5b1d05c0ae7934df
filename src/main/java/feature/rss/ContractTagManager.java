/*
 * Links news tags (NewsContract) to contract subscribers on behalf of tag sets. It builds a
 * contract's tags from the NewsEntryCache, records tag-subscriber pairs in the ContractIndex, and
 * tells the aggregators and the updater when tags appear or vanish. A tag stays while isUsed()
 * holds. Once its last layout is removed, its subscribers are pulled from the index, the Reuters
 * feed drops it and the registry removes its count. Static bridges let ContractTagListener finish
 * the work when contract details arrive later.
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.NewsSubscriber;

import jfix.Contract2;

import belvalio.LinkPattern;

import jutils.Log;

public class ContractTagManager
{
	private final RssManager owner;
	private final NewsEntryCache tagFactory;
	private final ContractIndex tagMap;
	/**
	 * Symbol suffix rewrites applied by abbreviate, visited in HashMap order.
	 */
	private static final Map abbreviations;

	private static ClientContext settings()
	{
		return ClientContext.getInstance();
	}

	public int tagCount()
	{
		return tagMap.countTags();
	}

	public NewsContract[] tagsArray()
	{
		return tagMap.getTags();
	}

	public NewsEntryCache tagFactory()
	{
		return tagFactory;
	}

	public Set tagSet()
	{
		return tagMap.getSubscriberSet();
	}

	public ContractTagManager( RssManager owner)
	{
		tagFactory = new NewsEntryCache();
		tagMap = new ContractIndex();
		this.owner = owner;
	}

	/**
	 * The loop's update clause calls addContract after each entry is read, so every listed tag is
	 * added for the subscriber, in list order.
	 */
	private void addContracts( NewsSubscriber subscriber, List entries)
	{
		NewsContract tag;
		for (Iterator it = entries.iterator(); it.hasNext(); 
				addContract( subscriber, tag))
		{
			tag = ( NewsContract) it.next();
		}

	}

	private void addContract( NewsSubscriber subscriber, NewsContract tag)
	{
		if (settings().getLogSettings().isVerbose())
		{
			Log.info( "Add: " + tag);
		}
		// The pair goes into the index before the aggregators are told, so they can find it when
		// notified.
		tagMap.add( subscriber, tag);
		owner.getAggregators().notifyEntries( subscriber, tag);
	}

	public NewsContract[] contractsFor( NewsAggregator news)
	{
		return contractsForSds( news.getSubscribers());
	}

	public NewsRequestHandler linksFor( LinkPattern[] patterns, 
			NewsAggregator news)
	{
		NewsContract contracts[] = contractsFor( news);
		return FeedLink.collectLinks( patterns, contracts);
	}

	public NewsRequestHandler linksFor( LinkPattern[] patterns)
	{
		NewsContract contracts[] = tagMap.getTags();
		return FeedLink.collectLinks( patterns, contracts);
	}

	/**
	 * Consuming lookup: the tag's subscribers, taken out of the index.
	 */
	public Set getSubscribers( NewsContract tag)
	{
		return tagMap.getSubscribers( tag);
	}
	public Set subscriberSetFor( NewsContract tag)
	{
		return tagMap.getSubscriberSetFor( tag);
	}

	/**
	 * Returns whatever the index's removeSubscriber call yields for this subscriber.
	 */
	public NewsContract[] tagsOf( NewsSubscriber subscriber)
	{
		return tagMap.removeSubscriber( subscriber);
	}

	/**
	 * The tags the quote's contract is subscribed to, read without changing the index.
	 */
	public NewsContract[] tagsForQuote( jclient.Quote quote)
	{
		return tagMap.getEntries( quote.getInstrument().getSubscriber());
	}

	/**
	 * The quotes of the contracts subscribed to the tag; contracts without a quote are left out.
	 */
	public Set quotesFor( NewsContract tag)
	{
		Set quotes = new HashSet();
		for (Iterator it = tagMap.getSubscriberSetFor( tag).iterator(); it.hasNext();)
		{
			Object subscriber = it.next();
			// Only a ContractNews subscriber has a conid to look up; any other subscriber type
			// gives null and is skipped.
			jclient.Quote quote = subscriber instanceof ContractNews
					? settings().getQuotes().find( ((ContractNews) subscriber).getConid()) : null;
			if (quote != null)
				quotes.add( quote);
		}
		return quotes;
	}

	private NewsContract[] contractsForSds( NewsSubscriber subscribers[])
	{
		return tagMap.collectForSubscribers( subscribers);
	}

	public void describeTags( StringBuffer msg)
	{
		msg.append( "tags factory map [" + tagFactory.size() + "]\n");
		tagMap.describeState( msg);
	}

	public void describeTagList( StringBuffer msg)
	{
		NewsContract tags[] = tagMap.getTags();
		int length = tags.length;
		for (int i = 0; i < length; i++)
		{
			NewsContract tag = tags[i];
			msg.append( tag);
			msg.append( '\n');
			if (NewsUtil.flag)
			{
				break;
			}
		}
	}

	public NewsTagSet newTagSet()
	{
		return new NewsTagSet();
	}

	/**
	 * Every map entry whose key ends the symbol rewrites it. Example: "BRK B" becomes "BRK-B", and
	 * "XYZ PRJ" becomes "XYZ". At most one exchange suffix is then appended, tested in the order
	 * TSE, OTCBB, VENTURE, IBIS; a TSE listing turns "BRK-B" into "BRK-B.TO".
	 */
	private static String abbreviate( Instrument2 i)
	{
		String symbol = i.getSymbol();
		for (Iterator it = abbreviations.entrySet().iterator(); it
				.hasNext();)
		{
			java.util.Map.Entry pair = ( java.util.Map.Entry) it
					.next();
			if (symbol.endsWith( ( String) pair.getKey()))
			{
				symbol = symbol.substring( 0, symbol.length() - ( ( String) pair
						.getKey()).length())
						+ ( String) pair.getValue();
			}
		}

		if (i.isExchange( "TSE"))
		{
			symbol = symbol + ".TO";
		} else
		if (i.isExchange( "OTCBB"))
		{
			symbol = symbol + ".OB";
		} else
		if (i.isExchange( "VENTURE"))
		{
			symbol = symbol + ".V";
		} else
		if (i.isExchange( "IBIS"))
		{
			symbol = symbol + ".DE";
		}
		return symbol;
	}

	/**
	 * Adds this set as a layout to each active tag, or removes it. Any tag left unused is purged
	 * from the index, the feed and the registry. When enabling, every contract the set holds for a
	 * surviving tag is subscribed to it again. Finally, one added or removed notice goes to the
	 * updater.
	 */
	public void setTagsEnabled( NewsTagSet tags, 
			boolean enabled)
	{
		tags.setEnabled( enabled);
		for (Iterator it = tags.getActiveTags().iterator(); it.hasNext();)
		{
			NewsContract tag = ( NewsContract) it.next();
			if (enabled)
			{
				tag.addLayout( tags);
			} else
			{
				tag.removeLayout( tags);
			}
			if (!tag.isUsed())
			{
				if (ClientContext.getInstance().getLogSettings().isVerbose())
				{
					Log.info( "Remove tag: " + tag);
				}
				// Called for its effect on the index; the returned subscribers are not used here.
				tagMap.getSubscribers( tag);
				owner.getReuters().dropTag( tag);
				owner.getRegistry().removeCount( tag);
				continue;
			}
			if (!enabled)
			{
				continue;
			}
			Set<Instrument2> contracts = tags.contractsFor( tag);
			Instrument2 i;
			for (Iterator contractIt = contracts.iterator(); contractIt
					.hasNext(); tagMap.add( i
							.getSubscriber(), tag))
			{
				i = ( Instrument2) contractIt.next();
			}
		}

		if (enabled)
		{
			owner.getUpdater().onContractAdded();
		} else
		{
			owner.getUpdater().onContractRemoved();
		}
	}

	public void removeTags( NewsTagSet tags)
	{
		boolean testMode = NewsUtil.flag;
		// Marking the set disposed first means a ContractTagListener answering later adds tags
		// only and subscribes nothing.
		tags.setDisposed( true);
		Set<NewsContract> layoutTags = tags.getAllTags();
		Set<NewsContract> removed = new HashSet();
		Set<NewsSubscriber> updatedSubscribers = new HashSet();
		for (Iterator it = layoutTags.iterator(); it.hasNext();)
		{
			NewsContract tag = ( NewsContract) it.next();
			tag.removeLayout( tags);
			if (testMode)
			{
				return;
			}
			boolean result = tag.isUsed();
			l2: {
				if (!testMode) {
				    if (result)
						break l2;
					removed.add( tag);
					result = settings().getLogSettings().isVerbose();
				}
				if (!testMode)
				{
					if (result)
					{
						Log.info( "Remove tag: " + tag);
					}
					Set<NewsSubscriber> subscribers = tagMap
							.getSubscribers( tag);
					updatedSubscribers.addAll( subscribers);
				}
				owner.getReuters().dropTag( tag);
				owner.getRegistry().removeCount( tag);
			}
			if (testMode)
			{
				break;
			}
		}

		// With NewsUtil.flag unset, the aggregators get one notice for all purged tags and their
		// former subscribers, with true as the flag. removeContractTags passes false instead.
		owner.getAggregators().onTagsRemoved( updatedSubscribers, removed, true);
	}

	public void addContractTags( NewsTagSet tags, Instrument2 contract)
	{
		// A tag for the contract's own symbol is made only when the contract's kind is not
		// UNTAGGED_KIND and symbol tagging is on in the news settings.
		NewsContract ec = contract.getKind() !=
				Contract2.UNTAGGED_KIND &&
				settings().getSettings().getNewsSettings().isSymbolTagging() ? tagFactory.getEntry( contract) : null;
		List t = tagFactory.getEntriesFor( contract);
		boolean added = false;
		if (ec != null)
		{
			ec.addLayout( tags);
			tags.addTag( contract, ec);
		}
		addTagsTo( tags, contract, t);
		// Tags always enter the set, but the index subscription and the updater notice happen only
		// for an enabled set.
		if (tags.isEnabled())
		{
			if (ec != null)
			{
				addContract( contract.getSubscriber(), ec);
			}
			addContracts( contract.getSubscriber(), t);
			added = true;
		}
		// Without details, the Reuters-code tags can't be known yet, so ContractTagListener adds
		// them when the details arrive.
		if (owner.getReuters().isEnabled() && !contract.hasDetails())
		{
			contract.requestDetails( new ContractTagListener(this, tags, contract));
		}
		if (added)
		{
			owner.getUpdater().onContractAdded();
		}
	}

	/**
	 * The update clause adds each entry to the set after the body has registered the set as that
	 * entry's layout.
	 */
	private void addTagsTo( NewsTagSet tags, Instrument2 contract, List entries)
	{
		NewsContract e;
		for (Iterator it = entries.iterator(); it.hasNext(); 
				tags.addTag( contract, e))
		{
			e = ( NewsContract) it.next();
			e.addLayout( tags);
		}

	}

	public void removeContractTags( NewsTagSet tags, Instrument2 contract)
	{
		// A null result means the set holds no tags for this contract, so nothing is removed and
		// the aggregators are not notified.
		Set ctgs = tags.tagsFor( contract);
		if (ctgs != null)
		{
			Set<NewsContract> removed = new HashSet();
			Set<NewsSubscriber> updSds = new HashSet();
			for (Iterator it = ctgs.iterator(); it.hasNext();)
			{
				NewsContract tag = ( NewsContract) it.next();
				tag.removeLayout( tags);
				if (!tag.isUsed())
				{
					if (settings().getLogSettings().isVerbose())
					{
						Log.info( "Remove tag: " + tag);
					}
					removed.add( tag);
					Set subscribers = tagMap
							.getSubscribers( tag);
					updSds.addAll( subscribers);
					owner.getReuters().dropTag( tag);
					owner.getRegistry().removeCount( tag);
				}
			}

			owner.getAggregators().onTagsRemoved( updSds, removed, false);
		}
	}

	static String symbolFor( Instrument2 contract)
	{
		return abbreviate( contract);
	}

	static ClientContext clientContext()
	{
		return settings();
	}

	/**
	 * ownerOf through addContractsFor are the bridges ContractTagListener uses to reach this
	 * manager's private members.
	 */
	static RssManager ownerOf( ContractTagManager manager)
	{
		return manager.owner;
	}

	static NewsEntryCache tagFactoryOf( ContractTagManager manager)
	{
		return manager.tagFactory;
	}

	static void addTagsFor( ContractTagManager manager, NewsTagSet tags, Instrument2 contract, List entries)
	{
		manager.addTagsTo( tags, contract, entries);
	}

	static void addContractsFor( ContractTagManager manager, NewsSubscriber subscriber, List entries)
	{
		manager.addContracts( subscriber, entries);
	}

	static 
	{
		abbreviations = new HashMap();
		abbreviations.put( " A", "-A");
		abbreviations.put( " B", "-B");
		abbreviations.put( " PRE", "-PE");
		abbreviations.put( " PRA", "-PA");
		abbreviations.put( " PRB", "-PB");
		// Maps to an empty string, so the suffix is simply dropped.
		abbreviations.put( " PRJ", "");
		abbreviations.put( ".UN", "-UN");
		abbreviations.put( ".A", "-A");
		abbreviations.put( ".B", "-B");
	}

	private final ProviderRegistry providerRegistry = new ProviderRegistry();

	/** The asset classes each news provider covers. */
	public ProviderRegistry getProviderRegistry()
	{
		return providerRegistry;
	}
}
