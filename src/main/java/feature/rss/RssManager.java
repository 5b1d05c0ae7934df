/*
 * Coordinates news for instruments: it keeps contract tag subscriptions, builds NewsAggregator
 * queries over instruments and hands them to an RssUpdater for scheduled fetching. Feeds fetched
 * by the NewsFeedFetcher come back through FeedResultRelay to the NewsDispatcher. The dispatcher
 * also creates the aggregators and fills them from the tags that the ContractTagManager returns
 * for each quote. Many methods branch on NewsUtil.bypass.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;
import jclient.Quote;
import jclient.QuoteRegistry;
import jclient.ClientContext;

import belvalio.Settings;

import jutils.ArString;
import jutils.Log;
import jutils.thread.WorkQueue;

import feature.rss.reuters.ReutersSupplier;

import trader.common.data.RowListener;

public class RssManager implements FeedManager {
    private final ContractTagManager subscriptions = new ContractTagManager(this);
    private final NewsDispatcher aggregators = new NewsDispatcher(this);
    private final NewsFeedFetcher refreshManager = new NewsFeedFetcher(new FeedResultRelay(this));
    private final RefreshStatus registry = new RefreshStatus();
    private final NewsPermissions permissions = new NewsPermissions();
    private final RssUpdater updater;
    private final ReutersSupplier reuters;
    /**
     * Runs the ContractFetchTask jobs that fetchContractData submits for contracts with deferred
     * details.
     */
    private final WorkQueue executor = WorkQueue.create("JTS-RSS-contracts", 1);

    public ReutersSupplier getReuters() {
        return reuters;
    }

    public NewsDispatcher getAggregators() {
        return aggregators;
    }

    /** The news reach the subscribers through the dispatcher, the one that also feeds the aggregators. */
    public NewsDispatcher getDispatcher() {
        return aggregators;
    }

    public NewsPermissions getPermissions() {
        return permissions;
    }

    public ContractTagManager getSubscriptions() {
        return subscriptions;
    }

    RefreshStatus getRegistry() {
        return registry;
    }

    NewsFeedFetcher getRefreshManager() {
        return refreshManager;
    }

    RssUpdater getUpdater() {
        return updater;
    }

    /**
     * Runs after every field initializer, including queryTags further down, so both collaborators
     * receive a manager whose other fields are already set.
     */
    public RssManager() {
        reuters = new ReutersSupplier(this);
        updater = new RssUpdater(this);
    }

    public void applySettings(Settings settings) {
        updater.apply(settings.getRssSettings(), true);
    }

    public NewsAggregator createAggregator(Set instruments, NewsOptionChain chainTree,
                                                ArString supplierNames) {
        return createAggregator(instruments, (ContractFilter)null, chainTree, supplierNames);
    }

    public NewsAggregator createAggregator(Set instruments) {
        return createAggregator(instruments, (ContractFilter)null, null, null);
    }

    /**
     * Outside bypass mode, the filter is always set (null included), the chain only when non-null,
     * and the supplier names as given. Each contract must be an Instrument2; it is added, and the
     * dispatcher fills the aggregator with the tags for its quote. Scheduling happens once, after
     * all contracts, so an empty set still yields a scheduled aggregator with no instruments.
     */
    public NewsAggregator createAggregator(Set contracts, ContractFilter contractFilter, NewsOptionChain chainTree, ArString supplierNames) {
        boolean bypass = NewsUtil.bypass;
        NewsAggregator mainAggregator = aggregators.createAggregator();
        mainAggregator.setFilter(contractFilter);
        if (!bypass) {
            if (chainTree != null)
                mainAggregator.setChain(chainTree);
            mainAggregator.setSuppliers(supplierNames);
        }
        for (Iterator iterator = contracts.iterator(); iterator.hasNext();) {
            Instrument2 instrument = (Instrument2)iterator.next();
            mainAggregator.addInstrument(instrument);
            NewsContract deps[] = subscriptions.tagsForQuote(instrument.getQuote());
            aggregators.populateSet(mainAggregator, deps);
            if (bypass)
                return mainAggregator;
        }

        scheduleAggregator(mainAggregator);
        return mainAggregator;
    }

    public NewsAggregator createAggregatorFor(Instrument2 instrument, NewsOptionChain chainTree) {
        return createAggregatorFor(instrument, null, chainTree);
    }

    public NewsAggregator createAggregatorFor(Instrument2 instrument, ContractFilter contractFilter) {
        return createAggregatorFor(instrument, contractFilter, null);
    }

    /**
     * Outside bypass mode, the filter and a non-null chain are set. An undefined instrument leaves
     * the aggregator without instruments or tags, but it is still scheduled.
     */
    public NewsAggregator createAggregatorFor(Instrument2 instrument, ContractFilter contractFilter, NewsOptionChain chainTree) {
        boolean bypass = NewsUtil.bypass;
        NewsAggregator aggregatorSet = aggregators.createAggregator();
        if (!bypass) {
            aggregatorSet.setFilter(contractFilter);
            if (chainTree != null)
                aggregatorSet.setChain(chainTree);
        }
        else {
            aggregatorSet.setChain(chainTree);
        }

        if (!Instrument2.isUndefined(instrument)) {
            aggregatorSet.addInstrument(instrument);
            NewsContract tags[] = subscriptions.tagsForQuote(instrument.getQuote());
            aggregators.populateSet(aggregatorSet, tags);
        }
        scheduleAggregator(aggregatorSet);
        return aggregatorSet;
    }

    /**
     * Outside bypass mode, NULL_AGGREGATOR is refused with a warning. Otherwise the instrument and
     * its quote's tags are added and the aggregator is scheduled again.
     */
    public void updateAggregator(NewsAggregator aggregator, Instrument2 instrument) {
        boolean bypass = NewsUtil.bypass;
        if (!bypass) {
            if (aggregator == NewsUtil.NULL_AGGREGATOR) {
                Log.warn("trying to update null aggregator");
                return;
            }
        }
        aggregator.addInstrument(instrument);
        aggregators.populateSet(aggregator, subscriptions.tagsForQuote(instrument.getQuote()));
        scheduleAggregator(aggregator);

        if (bypass)
            Log.warn("trying to update null aggregator");
    }

    /**
     * Hands each contract in turn to fetchContractData with the same aggregator and progress
     * listener; an empty set does nothing.
     */
    public void updateAggregators(NewsAggregator aggregator, Set contracts, RowListener progressListener) {
        Iterator iterator = contracts.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Instrument2 contract = (Instrument2)iterator.next();
            fetchContractData(aggregator, contract, progressListener);
        } while (!NewsUtil.bypass);
    }

    /**
     * Contracts with deferred details go to the work queue as a ContractFetchTask. The deferred
     * check comes first, so a deferred combo also takes this path. Other combos look up each leg's
     * quote by conid in the client's QuoteRegistry, request an update with a ComboLegCallback and
     * skip legs with no quote. For example, a combo with two legs but one known quote requests one
     * update and not its own data. All other contracts request their own data with a
     * ContractDataCallback.
     */
    public void fetchContractData(NewsAggregator listener, Instrument2 contract, RowListener progressListener) {
        boolean bypass = NewsUtil.bypass;
        if (!bypass) {
            if (contract.getDetails().isDeferred()) {
                executor.submit(new ContractFetchTask(this, listener, contract, progressListener));
                if (!bypass)
                    return;
            }
            if (contract.isCombo()) {
                scanner.LegList hybrids = contract.getLegs();
                QuoteRegistry ticker = ClientContext.get().getQuotes();
                int i = 0;
                while (i < hybrids.size()) {
                    Quote parentTicker = ticker.find(hybrids.get(i).getConid());
                    if (bypass)
                        return;
                    if (!bypass) {
                        if (parentTicker != null)
                            parentTicker.requestUpdate(new ComboLegCallback(this, listener, progressListener));
                        i++;
                    }
                    if (bypass)
                        break;
                }
                if (!bypass)
                    return;
            }
        }

        contract.requestData(new ContractDataCallback(this, listener, progressListener, contract));
    }

    public void addListener(ProgressListener progressListener) {
        registry.addListener(progressListener);
    }

    public void removeListener(ProgressListener progressListener) {
        registry.removeListener(progressListener);
    }

    public String getStatus() {
        return registry.getMessage();
    }

    public boolean isReady() {
        return updater.isReady();
    }

    public NewsContract[] getContractsFor(NewsAggregator aggregator) {
        return subscriptions.contractsFor(aggregator);
    }

    public void stopUpdates() {
        updater.stop();
    }

    /** the news tags of the contracts the queries ask for */
    private final NewsTagSet queryTags = getLastSubscriber();

    /** the news of one instrument, from the options' start time; its news tags are subscribed, so their feeds are read */
    public NewsAggregator instrumentQuery(Instrument2 instrument, QueryOptions options) {
        // All queries share this one tag set, and no method here removes subscriptions from it.
        // Subscribing happens before the aggregator is built and filled from the tags of the
        // instrument's quote.
        subscribe(queryTags, instrument);
        NewsAggregator query = createAggregatorFor(instrument, (ContractFilter) null);
        query.setStartTime(options.getReferenceTime());
        return query;
    }

    /** the contract joins the query: its news tags are subscribed and their news fill the query */
    public void addToQuery(NewsAggregator query, Instrument2 contract) {
        subscribe(queryTags, contract);
        updateAggregator(query, contract);
    }

    /** the news of the contracts that pass the filter (all of them for none), from the options' start time */
    public NewsAggregator contractsQuery(Set contracts, QueryOptions options, ContractFilter filter) {
        NewsAggregator query = createAggregator(contracts, filter, null, null);
        query.setStartTime(options.getReferenceTime());
        return query;
    }

    /** the news of the contracts, from now */
    public NewsAggregator defaultQuery(Set contracts) {
        // Zero or one contract selects SINGLE mode and more select ALL, though contractsQuery
        // reads only the reference time from the options. For three contracts the mode is ALL and
        // the start time is the current time.
        return contractsQuery(contracts, QueryOptions.create(System.currentTimeMillis(), contracts.size() <= 1
                ? feature.rss.newswire.NewsContractsMode.SINGLE : feature.rss.newswire.NewsContractsMode.ALL), null);
    }

    /** the query's news are fetched again */
    public void refresh(NewsAggregator query) {
        scheduleAggregator(query);
    }

    public void stop() {
        stopUpdates();
    }

    public void scheduleAggregator(NewsAggregator aggregator) {
        updater.schedule(aggregator);
    }

    public void flush() {
        updater.flush();
    }

    /**
     * Appends, in order, the dispatcher state, the subscribed tags, the progress listeners and the
     * state of the supplier built in the constructor to one buffer.
     */
    public String dump() {
        StringBuffer dump = new StringBuffer();
        aggregators.describeState(dump);
        subscriptions.describeTags(dump);
        registry.describeListeners(dump);
        reuters.describe(dump);
        return dump.toString();
    }

    public String dumpSubscriptions() {
        StringBuffer dump = new StringBuffer();
        subscriptions.describeTagList(dump);
        return dump.toString();
    }

    /**
     * Outside bypass mode, the instrument's quote is reset only when its key's supplier matches
     * the given supplier. The dispatcher then resolves the instrument's tag entries for that
     * supplier and single flag. Each resolved tag is passed to forget on the supplier built in the
     * constructor.
     */
    public void reportUpdate(Instrument2 instrument, String supplier, boolean single) {
        boolean bypass = NewsUtil.bypass;
        Quote quote = instrument.getQuote();
        if (!bypass) {
            if (Log.equal(quote.getKey().getSupplier(), supplier))
                instrument.getQuote().reset(instrument.getQuote().getKey(), false);
        }
        else {
            quote.reset(instrument.getQuote().getKey(), false);
        }
        List tagContext = subscriptions.tagFactory().getEntriesFor(instrument);
        NewsContract tagsToRefresh[] = aggregators.resolveTags(tagContext, supplier, single);
        for (int i = 0; i < tagsToRefresh.length; i++) {
            reuters.forget(tagsToRefresh[i]);
            if (bypass)
                break;
        }

    }

    /**
     * A null set is ignored. Without force, nothing changes when the set is already in the
     * requested state; with force, the state is applied again even if it matches.
     */
    public void setSubscription(NewsTagSet aggregator, boolean enable, boolean force) {
        if (null == aggregator)
            return;

        if (!force) {
            if (aggregator.isEnabled() == enable)
                return;
        }
        subscriptions.setTagsEnabled(aggregator, enable);
    }

    /**
     * The trace message is written before the null check, so a null set is still logged. Null or
     * disposed sets are left alone; otherwise their tags are removed and the updater is
     * rescheduled.
     */
    public void destroySubscriber(NewsTagSet aggregator) {
        boolean traceOn = ClientContext.get().getLogSettings().isTraceOn();
        if (traceOn)
            Log.debug("Destroy " + aggregator);

        if (aggregator == null) {
            return;
        }

        if (aggregator.isDisposed())
            return;

        subscriptions.removeTags(aggregator);
        updater.reschedule();
    }

    public NewsTagSet getLastSubscriber() {
        return subscriptions.newTagSet();
    }

    /**
     * Invalid instruments are ignored. With a null set the trace line is still written but nothing
     * is subscribed. Unlike unsubscribe, this does not reschedule the updater.
     */
    public void subscribe(NewsTagSet matrix, Instrument2 instrument) {
        if (Instrument2.isInvalid(instrument))
            return;

        boolean traceOn = ClientContext.get().getLogSettings().isTraceOn();
        if (traceOn)
            Log.info("Subscribe " + matrix + " for " + instrument.getDisplayName());

        if (matrix != null)
            subscriptions.addContractTags(matrix, instrument);
    }

    public void unsubscribe(NewsTagSet matrix, Instrument2 instrument) {
        if (Instrument2.isInvalid(instrument))
            return;

        boolean traceOn = ClientContext.get().getLogSettings().isTraceOn();
        if (traceOn)
            Log.info("Unsubscribe " + matrix + " for " + instrument.getDisplayName());

        // The updater is rescheduled only when a non-null set is passed to removeContractTags.
        if (matrix != null) {
            subscriptions.removeContractTags(matrix, instrument);
            updater.reschedule();
        }
    }

    /**
     * Works on one array of tags taken at the start, so both passes see the same tags. Outside
     * bypass mode, the first pass resubscribes every quote attached to each tag, and the second
     * keeps the tags that report needsRefresh. The dispatcher resolves the kept tags with no
     * supplier and single set, and each result is forgotten by the supplier built in the
     * constructor. With tags A and B where only B needs a refresh, quotes of both are resubscribed
     * and only B is resolved.
     */
    public void refreshAll() {
        boolean bypass = NewsUtil.bypass;
        NewsContract[] currentTags = subscriptions.tagsArray();
        NewsContract tagArray[] = currentTags;
        int count = tagArray.length;
        int index = 0;

        NewsContract aTag;
        Iterator quotes;
        NewsContract[] tagsToUpdate;

        for(; index < count; ++index) {
            aTag = tagArray[index];
            quotes = subscriptions.quotesFor(aTag).iterator();
            while (quotes.hasNext()) {
                Quote qp = (Quote) quotes.next();
                qp.resubscribe();

                if (!bypass)
                    continue;
            }

            if (bypass)
                break;
        }


        List<NewsContract> allTags = new ArrayList();
        tagArray = currentTags;
        count = tagArray.length;
        index = 0;
        for (; index < count; index++) {
            aTag = tagArray[index];
            if (bypass)
                break;

            if (aTag.needsRefresh())
                allTags.add(aTag);
        }

        tagsToUpdate = aggregators.resolveTags(allTags, null, true);

        NewsContract updateArray[] = tagsToUpdate;
        int updateCount = updateArray.length;
        int updateIndex = 0;

        for(; updateIndex < updateCount; ++updateIndex) {
            NewsContract tag = updateArray[updateIndex];
            reuters.forget(tag);

            if (bypass)
                break;
        }
    }

    /**
     * FeedResultRelay uses this package accessor to reach the dispatcher.
     */
    static NewsDispatcher getAggregatorsOf(RssManager manager) {
        return manager.aggregators;
    }

    static ContractTagManager getSubscriptionsOf(RssManager manager) {
        return manager.subscriptions;
    }
}
