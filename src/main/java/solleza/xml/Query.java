package solleza.xml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.DateTime;

import jxmlable.DontObfuscate;

import solleza.settings.DataSource;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

/**
 * A request for historical or live chart data, sent to the server as XML (within a list of
 * queries). Its id names it in the responses; its contract fields say what it asks for.
 */
public class Query implements MarketDataRequest, DontObfuscate, Cloneable
{
    private String id;
    private String requestType;
    private String liveData;
    private String requestor;
    /**
     * Also carries a company id for fundamentals, set through setCompanyId.
     */
    private String conid;
    private String secType;
    private String symbol;
    private String exchange;
    private String currency;
    private String expiry;
    private String right;
    private String multiplier;
    private String strike;
    private String localSymbol;
    private String tradingClass;
    private String primaryExchange;
    private String tradingHours;
    private String liquidHours;
    private String route;
    private String barSize;
    private String extension;
    private String beginTime;
    private String endTime;
    private String duration;
    private String combined;
    private String source;
    private String barSeconds;
    private String provider;
    /**
     * These flags are false until set.
     */
    private boolean regularHoursOnly;
    private boolean defaultSubscription;
    private boolean includeExpired;
    private boolean secIdValid;
    private boolean combo;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /** The id as the request registries and queues know it */
    public String getKey()
    {
        // getId, getKey, getQueryId and getRequestId all read the one id field, and both setters
        // write it.
        return id;
    }

    public String getQueryId()
    {
        return id;
    }

    public String getRequestId()
    {
        return id;
    }

    public void setRequestId(String id)
    {
        this.id = id;
    }

    /** The query under another id, as a client that relays it sends it on */
    public Query withRequestId(String id)
    {
        // copy is a shallow clone, but every field is a String or a boolean, so changing the
        // copy's id leaves this query unchanged.
        Query q = copy();
        q.id = id;
        return q;
    }

    /** What is sent to the server: the query itself */
    public Query getRequest()
    {
        // Returns this query, not a copy, so changes to the result change the query.
        return this;
    }

    /** The contract the query is for, by its id */
    public String getContractKey()
    {
        return conid;
    }

    public String getConid()
    {
        return conid;
    }

    public void setBarSeconds(int seconds)
    {
        // Kept as text; for example, 300 becomes "300".
        barSeconds = String.valueOf(seconds);
    }

    public void setRequestType(String requestType)
    {
        this.requestType = requestType;
    }

    public void setLiveData(String liveData)
    {
        this.liveData = liveData;
    }

    public void setRequestor(String requestor)
    {
        this.requestor = requestor;
    }

    public void setConid(String conid)
    {
        this.conid = conid;
    }

    public String getSecType()
    {
        return secType;
    }

    public void setSecType(jfix.Contract2 type)
    {
        setSecType(type.getSecType());
    }

    /** Fundamentals are asked for by the company's id, sent as the contract id */
    public void setCompanyId(String id)
    {
        setConid(id);
    }

    /** The data provider asked, for queries of data other than prices */
    public void setProvider(String provider)
    {
        this.provider = provider;
    }

    public void setSecType(String secType)
    {
        this.secType = secType;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public String getExchange()
    {
        return exchange;
    }

    public void setExchange(String exchange)
    {
        this.exchange = exchange;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public String getExpiry()
    {
        return expiry;
    }

    public void setExpiry(String expiry)
    {
        this.expiry = expiry;
    }

    public String getRight()
    {
        return right;
    }

    public void setRight(String right)
    {
        this.right = right;
    }

    public String getMultiplier()
    {
        return multiplier;
    }

    public void setMultiplier(String multiplier)
    {
        this.multiplier = multiplier;
    }

    public String getStrike()
    {
        return strike;
    }

    public void setStrike(String strike)
    {
        this.strike = strike;
    }

    public String getLocalSymbol()
    {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol)
    {
        this.localSymbol = localSymbol;
    }

    public String getTradingClass()
    {
        return tradingClass;
    }

    public void setTradingClass(String tradingClass)
    {
        this.tradingClass = tradingClass;
    }

    public String getPrimaryExchange()
    {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange)
    {
        this.primaryExchange = primaryExchange;
    }

    public String getTradingHours()
    {
        return tradingHours;
    }

    public String getLiquidHours()
    {
        return liquidHours;
    }

    public String getRoute()
    {
        return route;
    }

    /** Before sending: a query with no route of its own is routed to its exchange */
    public void prepare()
    {
        // Only a null route is filled in, so an empty route stays empty, and a second call changes
        // nothing.
        if (route == null)
        {
            route = exchange;
        }
    }

    public HmdsRequestType getRequestType()
    {
        // Always QUERY, whatever text setRequestType stored.
        return HmdsRequestType.QUERY;
    }

    /** The cancel of this query, under the same id */
    public CancelQuery createCancelQuery()
    {
        // The cancel takes the id the query has now; a later change to the query's id does not
        // reach it.
        return new CancelQuery(id, HmdsRequestType.CANCEL_QUERY);
    }

    public void setBarSize(String barSize)
    {
        this.barSize = barSize;
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public String getBeginTime()
    {
        return beginTime;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public void setCombined(String combined)
    {
        this.combined = combined;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getBarSeconds()
    {
        return barSeconds;
    }

    public void setRegularHoursOnly(boolean regularHoursOnly)
    {
        this.regularHoursOnly = regularHoursOnly;
    }

    public void setDefaultSubscription(boolean defaultSubscription)
    {
        this.defaultSubscription = defaultSubscription;
    }

    public boolean isIncludeExpired()
    {
        return includeExpired;
    }

    public boolean isSecIdValid()
    {
        return secIdValid;
    }

    public boolean isCombo()
    {
        return combo;
    }

    public Query copy()
    {
        try
        {
            return (Query) clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Not reached while Query implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    public String toString()
    {
        return "Query[" + id + " " + symbol + "@" + exchange + " " + barSize + " " + beginTime + "-" + endTime + "]";
    }

    /** whether the query asks for delayed data, and the kind of data it asks for (BarData) */
    private String delayed;
    private String queryType;

    public void setDelayed(String delayed)
    {
        this.delayed = delayed;
    }

    public void setQueryType(String queryType)
    {
        this.queryType = queryType;
    }

    public void setContractType(jfix.Contract2 type)
    {
        setSecType(type);
    }

    public void setMultiplier(double multiplier)
    {
        // Zero, negative, NaN and Double.MAX_VALUE all give null, so no multiplier is set; for
        // example, 100.0 becomes "100.0".
        setMultiplier(multiplier > 0 && multiplier != Double.MAX_VALUE ? String.valueOf(multiplier) : null);
    }

    public void setStrike(double strike)
    {
        // Zero, negative, NaN and Double.MAX_VALUE all give null, so no strike is set; for
        // example, 42.5 becomes "42.5".
        setStrike(strike > 0 && strike != Double.MAX_VALUE ? String.valueOf(strike) : null);
    }

    /** the chart's display settings, price scale and sub parameter the query asks under */
    private String displaySettings;
    private String scale;
    private String subParameter;

    public Query()
    {
    }

    /** A query of the same content as the other */
    public Query(Query other)
    {
        // Copies every instance field, including fields added later, by reference. The calling
        // code is Query itself, so its private fields are accessible without setAccessible.
        for (Field field : Query.class.getDeclaredFields())
        {
            // Static fields are skipped because they belong to the class, not to the query being
            // copied.
            if (!Modifier.isStatic(field.getModifiers()))
            {
                try
                {
                    field.set(this, field.get(other));
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The query's source names what its bars are made of */
    public void setDataSource(DataSource dataSource)
    {
        // The source is stored as the data source's name.
        this.source = dataSource.name();
    }

    public void setDisplaySettings(String displaySettings)
    {
        this.displaySettings = displaySettings;
    }

    public void setScale(String scale)
    {
        this.scale = scale;
    }

    public void setSubParameter(String subParameter)
    {
        this.subParameter = subParameter;
    }

    /**
     * The chart's span of time: from begin and to end where given; without a begin, the chart's
     * period back from the end (or now), else the interval in seconds. A strike node other than
     * NONE gives the query its strike.
     */
    public void applyChartSettings(TwsGraphSettings gs, TwsChartSettings cs, Date begin, Date end, long interval, StrikeNode strikeNode)
    {
        // A null begin or end leaves the earlier value in place; given times are written in
        // DateTime's text form.
        if (begin != null)
        {
            beginTime = new DateTime(begin).format();
        }
        if (end != null)
        {
            endTime = new DateTime(end).format();
        }
        // With a begin, the duration is not touched. Without one, the span runs back from the end:
        // the chart's period if it has one, otherwise the interval in seconds, so 3600 gives "3600
        // S". With neither, the earlier duration stays.
        if (begin == null)
        {
            if (cs.getTimePeriod() != null)
            {
                duration = cs.getTimePeriod().toString();
            }
            else if (interval > 0)
            {
                duration = interval + " S";
            }
        }
        // NONE is compared by identity, so a StrikeNode made elsewhere with an empty strike still
        // sets the strike to the empty string.
        if (strikeNode != StrikeNode.NONE)
        {
            strike = strikeNode.getStrike();
        }
    }

    /** The query asks for its history anew: its duration back from its end, not from a begin time */
    public void resetHistory()
    {
        // Only the begin is cleared; the end and the duration are kept.
        beginTime = null;
    }
}
