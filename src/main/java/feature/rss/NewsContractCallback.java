/*
 * Waits for a contract's details. Once they load, the owner fetches that contract's news data for
 * the aggregator and row listener. If they fail, only the conid and reason are logged and no data
 * is fetched.
 */
package feature.rss;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

class NewsContractCallback
implements ContractCallback
{
	final NewsAggregator news;
	final trader.common.data.RowListener listener;
	final Instrument2 contract;
	final RssManager owner;
	
	NewsContractCallback(RssManager owner, NewsAggregator news, trader.common.data.RowListener listener, Instrument2 contract)
	{
		this.owner = owner;
		this.news = news;
		this.listener = listener;
		this.contract = contract;
	}

	public void onContract( Instrument2 loaded)
	{
		owner.fetchContractData( news, loaded, listener);
	}

	public void onError( String reason)
	{
		Log.info( "Do not past conid:" + contract.getConid() + " to news contracts - " + reason);
	}
}
