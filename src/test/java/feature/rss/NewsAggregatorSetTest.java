/*
 * Two views come from one NewsAggregatorSet, each watching one instrument. Publishing a two-item
 * set for the IBM instrument's subscriber reaches only the IBM view. A later notifyEntries with a
 * one-item set narrows that view's entries to that item.
 */
package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.junit.jupiter.api.Test;

import feature.rss.newswire.NewsPolicy;
import jclient.Instrument2;

class NewsAggregatorSetTest {
	@Test
	void entriesReachOnlyViewsOfTheSubscribersAndFollowTheirFilter() {
		NewsAggregatorSet aggregators = new NewsAggregatorSet();
		NewsAggregator ibmView = aggregators.createView();
		NewsAggregator otherView = aggregators.createView();
		Instrument2 ibm = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");
		ibmView.addInstrument(ibm);
		otherView.addInstrument(new Instrument2(265598, "AAPL", "SMART", "USD", "STK", ""));

		NewsItem first = new NewsItem("1", "IBM earnings", null, null, new Date(1000), NewsPolicy.ALWAYS);
		NewsItem second = new NewsItem("2", "IBM buys", null, null, new Date(2000), NewsPolicy.ALWAYS);
		NewsSet set = new NewsSet(first);
		set.add(second);
		// Only the IBM instrument's subscriber is in this set, so the AAPL view is not reached and
		// stays empty.
		Set subscribers = Collections.singleton(ibm.getSubscriber());
		NewsContract tag = new NewsContract("IBM", NewsPolicy.ALWAYS, 8314);

		NewsAggregatorSet.publishSetTo(aggregators, tag, subscribers, set);
		// Both items of the published set arrive, giving 2 entries.
		assertEquals(2, ibmView.getEntries().size());
		assertTrue(otherView.getEntries().isEmpty());

		// A view restricted to a set shows only the entries of that set.
		aggregators.notifyEntries(subscribers, new NewsSet(second));
		assertEquals(Collections.singletonList(second), ibmView.getEntries());
	}
}
