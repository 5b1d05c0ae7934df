package solleza.xml;

import feature.demo.DemoPopup;

import generictick.IndexCapability;
import generictick.IndexManager;

import solleza.HmdsUtil;
import solleza.data.DurationUnit;
import solleza.indicator.Indicators;
import solleza.settings.BarSizes;
import solleza.settings.GraphSettingsUtil;

import java.util.Date;
import java.util.Vector;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.record.RequestRecord;

import jfix.FixConverter;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.DateTime;
import jutils.Log;
import jutils.Numbers;

import jxmlable.XmlGenerator;

/**
 * Builds one or more {@link Query} objects from current chart settings.
 */
public class QueryBuilder
{
    private final int mode;

    public QueryBuilder(int mode)
    {
        this.mode = mode;
    }

    private static ClientContext getClient()
    {
        return ClientContext.instance();
    }

    // ── helpers ────────────────────────────────────────────────
    /** Creates a new RequestId for the given graph settings. */
    public RequestId newRequest(TwsGraphSettings basis, String type, int chartId)
    {
        String uid = basis.getInstrumentId();
        RequestId rid = new RequestId(type, uid, chartId);

        return rid;
    }

    // ── main build method ──────────────────────────────────────

    /**
     * Build queries for the given graph/chart settings.
     *
     * @param rid            the current request id.
     * @param gs             graph settings.
     * @param cs             chart settings.
     * @param beginDate      begin date.
     * @param endDate        end date.
     * @param ext            whether the extension value is sent.
     * @param ext_num        extension value.
     * @param interval       interval passed on to the chart settings of the query.
     * @param strikeNode     strike node.
     * @param combineQueries value sent as the combine flag of the query.
     * @param vRequestor     record used when preparing the query.
     * @return list of queries to execute.
     */
    public Vector buildQueries(RequestId rid, TwsGraphSettings gs, TwsChartSettings cs, Date beginDate, Date endDate, boolean ext, long ext_num, long interval, StrikeNode strikeNode, boolean combineQueries, RequestRecord vRequestor)
    {
        Vector result = new Vector();
        Query query = new Query();

        boolean bDefaultSubscription = cs.isDefaultSubscription();

        if (bDefaultSubscription)
        {
            query.setDefaultSubscription(true);
        }

        // Indicator request types are kept as they are.
        bDefaultSubscription = Indicators.isIndicatorType(rid.getType());

        if (!bDefaultSubscription)
        {
            // Only the first request type is used for the primary query; copyForRequest takes the
            // second one.
            rid.setType(gs.getDataSource().getRequestTypes(gs, "")[0].trim());
        }

        // Set request type.
        query.setRequestType("" + rid);

        // Live data is on when either the graph or the chart settings are real time.
        bDefaultSubscription = gs.isRealTime();
        if (!bDefaultSubscription)
        {
            bDefaultSubscription = cs.isRealTime();
        }
        boolean boolRTBarActive = bDefaultSubscription;

        // transmit live data
        query.setLiveData("" + boolRTBarActive);
        
        String requestor = null;
        
        // The checks run in order, so API wins over AlgoTrader and IFREE; with none of them the
        // requestor stays null.
        if (cs.isApi())
        {
            requestor = "API";
        }
        else if (cs.isAlgoTrader())
        {
            requestor = "AlgoTrader";
        }
        else if (cs.isIFree())
        {
            requestor = "IFREE";
        }

        // Preparation runs before the contract fields below are set, so it sees the query with
        // only its type, live data and default subscription flags.
        getClient().getQueryService().prepare(query, gs, vRequestor);

        boolean supportsNoZeroVol = getClient().getServerFeatures().supportsNoZeroVolume();
        boolean submitNow = false;

        if (supportsNoZeroVol)
        {
            try
            {
                // A conid that is not a number is logged and skipped; the contract fields are
                // still filled in afterwards.
                Instrument2 ins = getClient().getInstrumentRegistry().find(Integer.parseInt(gs.getConid()), gs.getSecType());

                // When the capability is not known yet, nothing is submitted now; a listener
                // requests it and a refresh follows once it arrives.
                if (supportsIndex(ins))
                {
                    // The submit happens once contract, bar size and chart settings are applied
                    // to the query.
                    submitNow = true;
                }
            } catch (NumberFormatException e)
            {
                Log.warn("conid could not be converted to integer");
            }
        }

        query.setConid(gs.getConid());
        query.setSecType(FixConverter.toSecType(gs.getSecType()));
        query.setSymbol(gs.getSymbol());
        query.setExchange(gs.getExchange());
        query.setCurrency(gs.getCurrency());
        query.setExpiry(gs.getExpiry());
        query.setRight(gs.getRight());
        query.setMultiplier(gs.getMultiplier());
        query.setStrike(gs.getStrike());
        query.setLocalSymbol(gs.getLocalSymbol());
        query.setTradingClass(gs.getTradingClass());
        query.setRequestor(requestor);

        query.setDataSource(gs.getDataSource());

        query.setDisplaySettings(cs.getDisplaySettings());

        query.setScale(gs.getScale());

        query.setSubParameter(gs.getSubParameter());

        applySettings(gs, cs, query);

        if (!gs.isOptionChain())
        {
            query.setBarSize(gs.getBarSize().getName());
            // Regular hours only holds just for daily bars; any smaller bar size clears it.
            query.setRegularHoursOnly(gs.isRegularHoursOnly() && (gs.getBarSize() == BarSizes.DAILY));
        }
        else
        {
            query.setCombined("" + combineQueries);

            // A bar size from the data source takes precedence over the extension value, which is
            // used only when ext is set.
            if (gs.getDataSource().getBarSize() != null)
            {
                query.setExtension(gs.getDataSource().getBarSize().getName());
                query.setRegularHoursOnly(gs.isRegularHoursOnly() && (gs.getDataSource().getBarSize() == BarSizes.DAILY));
            }
            else if (ext)
            {
                query.setExtension("" + ext_num);
            }

            try
            {
                // The bar seconds string set in applySettings decides here, overriding the flag
                // set just above; an empty string counts as 0 seconds, so the flag is cleared.
                long barSeconds = Log.isNotEmpty(query.getBarSeconds()) ? Integer.parseInt(query.getBarSeconds()) : 0L;
                // 86400 seconds make one day
                query.setRegularHoursOnly(gs.isRegularHoursOnly() && barSeconds >= 86400L);
            }
            catch (NumberFormatException e)
            {
                // an unparsable bar size leaves the flag as it is
            }
        }

        // 3. Chart specific settings

        query.applyChartSettings(gs, cs, beginDate, endDate, interval, strikeNode);

        // History is reset only for futures charts that pass every one of these checks.
        if (!gs.isOptionChain()
                && cs.isFutures()
                && GraphSettingsUtil.isHistorySupported(gs)
                && (strikeNode != StrikeNode.NONE)
                && !HmdsUtil.isSpread(gs.getInstrumentId())
                && !gs.isSdkChart()
                && !cs.isAccountChart())
        {
            query.resetHistory();
        }

        boolean demo = ClientContext.instance().isDemo();

        // In demo mode no request may reach back before the current time.
        if (demo)
        {
            if (Log.isNotEmpty(query.getBeginTime()))
            {
                String beginTime = query.getBeginTime();
                DateTime bTime = DateTime.parse(beginTime);

                if (bTime != null)
                {
                    long beMs = bTime.getTimeInMillis();
                    long tMs = HmdsUtil.now().getTimeInMillis();

                    // A begin time in the past is moved to now, and the demo popup is shown.
                    if (beMs < tMs)
                    {
                        query.setBeginTime(HmdsUtil.now().format());
                        getClient().getFeatures().getDemoPopups().show(DemoPopup.CHART, cs.getChartComponent(), getClass());
                    }
                }
            }

            if (Log.isNotEmpty(query.getDuration()) && Log.isNotEmpty(query.getEndTime()))
            {
                DurationUnit barSizeUnit = DurationUnit.fromDuration(query.getDuration());
                long _barSize = Numbers.parseLong(DurationUnit.amountOf(query.getDuration()));
                DateTime eTime = DateTime.parse(query.getEndTime());
                // The begin is derived as end minus duration, e.g. an end of 12:00 with a two hour
                // duration gives 10:00; an unparsable end gives 0, which always counts as past.
                long beMs = (eTime == null ? 0 : eTime.getTimeInMillis() - (_barSize * barSizeUnit.getMillis()));
                long tMs = HmdsUtil.now().getTimeInMillis();

                if (beMs < tMs)
                {
                    query.setBeginTime(HmdsUtil.now().format());
                    // The end time is dropped so the request starts at now instead of ending at
                    // the given time.
                    query.setEndTime(null);

                    if (cs.getChartComponent() != null)
                    {
                        getClient().getFeatures().getDemoPopups().show(DemoPopup.CHART, cs.getChartComponent(), getClass());
                    }
                }
            }
        }

        if (submitNow)
        {
            submitQuery(query, requestor);
        }

        result.add(query);
        
        // A secondary query is a copy of the finished primary one, with its own request type.
        if (gs.getSubChart().hasSecondaryQuery())
        {
            result.add(copyForRequest(rid, query, gs));
        }

        return result;
    }

    private boolean supportsIndex(Instrument2 ins)
    {
        boolean rc = false;

        // Only valid, indexable contracts are checked; all others return false.
        if (!Instrument2.isInvalid(ins) && ins.getContract().isIndexable())
        {
            IndexManager indexManager = getClient().getTickManager().getIndexManager();
            IndexCapability capability = indexManager.getCapability(ins);
            if (capability == null)
            {    // capabilities not checked, do it now
                indexManager.requestCapability(ins, new CapabilityListener(this, ins, indexManager));
            }
            else
            {
                // True when an index is already held or the capability is native.
                rc = indexManager.hasIndex(ins) || capability == IndexCapability.NATIVE;
            }
        }
        return rc;
    }

    private void submitQuery(Query q, String requestor)
    {
        // API queries are not submitted here
        if ("API" != requestor)
        {
            getClient().getQueryService().submit(q);
        }
    }

    private void applySettings(TwsGraphSettings gs, TwsChartSettings cs, Query query)
    {
        query.setBarSeconds(gs.getBarSize().getSeconds());

        // Set sub-chart information.
        gs.getSubChart().apply(query, gs);
    }

    private Query copyForRequest(RequestId rid, Query query, TwsGraphSettings gs)
    {
        Query query2 = new Query(query); // creates a new Query object with a similar content
        // This changes the type of the shared rid, so after this call rid carries the secondary
        // type.
        rid.setType(gs.getDataSource().getRequestTypes(gs, "")[1].trim());
        query2.setRequestType("" + rid);

        // The data source adjusts the copy after the primary settings have been copied over.
        gs.getDataSource().configure(query2, gs);

        return query2;
    }

    public String toXml(Object object)
    {
        return XmlGenerator.getXml(object);
    }

    static Runnable getRefreshTask(QueryBuilder builder)
    {
        return builder.refreshTask;
    }

    /**
     * The task is created once per builder and handed out by getRefreshTask to capability
     * listeners.
     */
    private final Runnable refreshTask = new RefreshTask(this);
}
