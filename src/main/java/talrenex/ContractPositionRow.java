package talrenex;

import jalrotor.defaults.AccountSpec;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TickerItem;

import jalrorio.ComboOrigin;
import jalrorio.ConidExchangeComboKey;

import jfix.Contract;
import jfix.SideUtil;

import jmarketrules.MarketRule;

import belvalio.IPriceFormatter;

import jtable.layout.RowLayout;
import jtable.jtsrow.TableRow;

import jutils.DateTime;
import jutils.Log;

/**
 * Position row for one contract in one account. It totals long and short quantities and values
 * from exec reports, and tracks realized profit for the session. Equality uses conId and contract.
 */
public class ContractPositionRow extends TickerItem
{
    /** The conId of the contract associated with this row. Shortcut */
    private final int conId;

    private final Contract contract;

    private final String accountId;

    private final IPriceFormatter priceFormatter;

    // ids of the reports applied so far; used to prevent repeats.
    private Set<String> executionIds = new HashSet<String>();

    /** Set when some short quantity has no valid price */
    private boolean hasShortPosition;
    /** Set when some long quantity has no valid price */
    private boolean hasLongPosition;
    /** Short quantity that has no valid price */
    private double shortCostSum;
    /** Long quantity that has no valid price */
    private double longCostSum;
    /** The quantity of shorted position */
    private double shortQuantity;
    /** The quantity of longed positions  */
    private double longQuantity;
    /** The market value of shorted positions */
    private double shortMarketValue;
    /** The market value of longed positions */
    private double longMarketValue;
    /** The profit realized during this session */
    private double realizedProfit;
    /** Multiplier for this contract. Set in market data notification if needed. Defaults to 1 */
    double multiplier = 1;
    /** Exchanges of the open reports in this row, joined for display */
    private String description;

    /** The ExecReportElement this row was created from. */
    private final ExecReportElement report;

    /** DecimalFormat to use to format the values in the position rows */
    private final DecimalFormat decimalFormat;

    /** AccountSpec of account that has position in this contractRow */
    private final AccountSpec accountSpec;

    /** Market rule. May be null. Lazily loaded from server if null. */
    private MarketRule marketRule;

    /**
     * Exchanges of the reports that are currently open in this row; they make up the description.
     */
    private final CopyOnWriteArraySet<String> pendingDisplayNames = new CopyOnWriteArraySet<String>();

    /**
     * An empty string means the name is not built yet. resetDisplayName clears it so the next call
     * rebuilds it.
     */
    private String cachedDisplayName = "";

    private static final String LRR_SUFFIX = ".lrr";

    int getConId()
    {
        return conId;
    }

    Contract getReportContract()
    {
        return contract;
    }

    IPriceFormatter getPriceFormatter()
    {
        return priceFormatter;
    }

    public String getDescription()
    {
        return description;
    }

    public ExecReportElement getReport()
    {
        return report;
    }

    public double getRealizedProfit()
    {
        return realizedProfit;
    }

    public double getLongQuantity()
    {
        return longQuantity;
    }

    public double getShortQuantity()
    {
        return shortQuantity;
    }

    /**
     * The multiplier is applied when the value is read, so a later multiplier update also rescales
     * earlier reports. For example, a stored value of 500 with multiplier 100 returns 50000.
     */
    public double getLongMarketValue()
    {
        return longMarketValue * multiplier;
    }

    public double getShortMarketValue()
    {
        return shortMarketValue * multiplier;
    }

    public double getMultiplier()
    {
        return multiplier;
    }

    public int getRowType()
    {
        return 6;
    }

    @Override
    public AccountSpec getAccountSpec()
    {
        return accountSpec;
    }

    public boolean isShortPosition()
    {
        return hasShortPosition;
    }

    public boolean isLongPosition()
    {
        return hasLongPosition;
    }

    public double getLongCostSum()
    {
        return longCostSum;
    }

    public double getShortCostSum()
    {
        return shortCostSum;
    }

    /**
     * The cast must use super.getPositionRow(). Calling this class's getPositionRow() would
     * recurse, because that override delegates back here.
     */
    public PositionRowOwner getPositionRowOwner()
    {
        return (PositionRowOwner)super.getPositionRow();
    }

    /**
     * The lookups started here are asynchronous, so market data arrives later through callbacks.
     * The constructor's own report is then applied as the first addition, which records its id.
     * Adding that same report again is rejected.
     */
    ContractPositionRow(ExecReportElement report, RowLayout priceRenderer, IPriceFormatter priceFormatter,
            DecimalFormat decimalFormat, AccountSpec acctSpec)
    {
        super(priceRenderer);

        setActive(true);
        this.report = report;
        this.conId = report.getConId();
        this.contract = report.getContract();
        this.decimalFormat=decimalFormat;
        this.priceFormatter=priceFormatter;
        this.accountId=acctSpec == null ? null : acctSpec.getId();
        this.accountSpec=acctSpec;
        // build the minimal info contract we need to request market data
        if (isCombo())
        {
            // Smart combos and smart-routed reports are keyed with "SMART" and "USD" in place of
            // the report's exchange and currency.
            ConidExchangeComboKey myKey = new ConidExchangeComboKey(conId, (report.isSmartCombo() || report.isSmartRouted()) ? "SMART" : report.getExchange(),
                    contract.getSecType(), (report.isSmartCombo() || report.isSmartRouted()) ? "USD" :
                            report.getCurrency(),
                    ComboOrigin.DEFAULT.getId(), false,
                    contract.getLastTradeDate(),
                    contract.getStrike(),
                    contract.getRight(),
                    contract.getMultiplier(),
                    null);

            ClientContext.getInstance().getComboService().requestLegs(myKey, true, new ComboDefinitionCallback(this, myKey)); // request combo leg descriptions
        }
        else
        {
            ClientContext.getInstance().getContractService().lookup(conId, report.getListingExchange()).addCallback(new ContractLookupCallback(this));
        }

        // just use the report for market data until we receive it
        applyReport(report, null);
    }

    /**
     * Synchronized like applyReport. The instrument's multiplier replaces any earlier one,
     * including one parsed from report text.
     */
    synchronized void updateFromMarketData(Instrument2 instrument)
    {
        setInstrument(instrument);
        multiplier = instrument.getMultiplier();
        notifyUpdate(instrument.getTicker(), instrument);// callback from market
    }

    /**
     * Fallback when no instrument arrives. The multiplier changes only if the report carries
     * multiplier text. Double.parseDouble throws NumberFormatException if that text is not
     * numeric.
     */
    void onNoECAvailable()
    {
        Log.info("Warning: no EC available for " + conId + "; could be an expired contract");
        if (Log.hasText(report.getMultiplierText()))
        {
            multiplier = Double.parseDouble(report.getMultiplierText());
            Log.info("Using multiplier of " + multiplier + " for " + conId);
        }

        notifyUpdate(report.getTicker(), null);
    }

    private void notifyUpdate(final String ticker, final Instrument2 instrument)
    {
        // The UI update is handed to Log.runLater as a task rather than applied on the calling
        // thread.
        Log.runLater(new MarketDataUpdateTask(this, ticker, instrument));
    }

    /**
     * Add or remove the quantities and values of a report, and rebuild the description.
     * @param executionReport We have new data from this exec report
     * @param costInfo The CostInfo to use, for trades that are closing out previous ones. If null,
     *        the report is added; otherwise it is removed.
     */
    synchronized void applyReport(ExecReportElement executionReport, CostInfo costInfo)
    {
        // The duplicate check runs first, so a repeated or unknown report changes neither the
        // totals nor the description.
        if (!tryTrackExecution(executionReport, /* adding */ costInfo == null)) return; // return if not added; we already saw this exec report

        // Valuation source in order of precedence: realized quantity and cost, then cost basis,
        // then the report price.
        if (executionReport.hasRealizedQuantity())
        {
            updateRealizedTotals(executionReport, costInfo);
        }
        else
        {
            if (executionReport.hasCostBasis())
                updateLongTotals(executionReport, costInfo);
            else
                updateShortTotals(executionReport, costInfo);
        }
        // only if this is not a closing report, do we keep the exchange
        if (costInfo == null)
            pendingDisplayNames.add(executionReport.getExchange());
        else
            pendingDisplayNames.remove(executionReport.getExchange());

        // the description is built from the exchanges, so rebuild it now
        description = buildExecutionIds();
    }

    /**
     * Track specific exec report, and make sure it is not getting added twice.
     * @param report The report to be added/removed
     * @param truthValue true for adding, false for removing
     * @return true if the report was added or removed; false if it was already added, or not added before removal.
     */
    private boolean tryTrackExecution(ExecReportElement report, boolean truthValue)
    {
        // The LRR suffix lets one id be tracked twice, once as LRR and once as non-LRR, without
        // the two counting as duplicates.
        String execId = report.getId();
        if (report.isLrr()) execId += LRR_SUFFIX; // LRR reports are tracked under a separate, suffixed key
        // Adding a known id and removing an unknown id are both logged and return false.
        if (truthValue)
        {
            // we're adding to the list
            if (executionIds.contains(execId))
            {
                Log.error("Error: ExecReportElement being added multiple times: " + report);
                return false;
            }
            executionIds.add(execId);
        }
        else
        {
            if (!executionIds.remove(execId))
            {
                Log.error("Error: ExecReportElement not previously added being removed: " + report);
                return false;
            }
        }

        return true;
    }

    /**
     * Not synchronized. If the service returns null, the lookup is repeated on every call.
     */
    public MarketRule getMarketRule()
    {
        if (marketRule == null)
        {
            marketRule = ClientContext.getInstance().getMarketRuleService().getRule( conId, null);
        }
        return marketRule;
    }

    /**
     * Reached when a report has neither realized quantity nor cost basis; both sides are handled
     * here. Value is quantity times price, from the report when adding and from costInfo when
     * removing. For example, 100 at 2.5 adds 250. With an invalid price the quantity still counts
     * but goes into the cost sum and sets the flag instead of adding value.
     */
    private void updateShortTotals(ExecReportElement report, CostInfo costInfo)
    {
        if (SideUtil.isShort(report.getSide()))
        {
            if (costInfo == null)
            {
                shortQuantity+=report.getQuantity();
                if (Log.isValid(report.getPrice()))
                    shortMarketValue+=report.getQuantity()*report.getPrice();
                else
                {
                    hasShortPosition = true;
                    shortCostSum += report.getQuantity();
                }
            }
            else
            {
                shortQuantity-=costInfo.getQuantity();
                if (Log.isValid(costInfo.getPrice()))
                    shortMarketValue-=costInfo.getQuantity()*costInfo.getPrice();
                else
                {
                    hasShortPosition = true;
                    shortCostSum -= costInfo.getQuantity();
                }
            }
        }
        else// this is a long trade
        {
            if (costInfo==null)
            {
                longQuantity+=report.getQuantity();
                if (Log.isValid(report.getPrice()))
                    longMarketValue+=report.getQuantity()*report.getPrice();
                else
                {
                    hasLongPosition = true;
                    longCostSum += report.getQuantity();
                }
            }
            else
            {
                longQuantity-=costInfo.getQuantity();
                if (Log.isValid(costInfo.getPrice()))
                    longMarketValue-=costInfo.getQuantity()*costInfo.getPrice();
                else
                {
                    hasLongPosition = true;
                    longCostSum -= costInfo.getQuantity();
                }
            }
        }
    }

    /**
     * Same rules as updateShortTotals, but priced by cost basis. A null cost basis is treated like
     * an invalid price.
     */
    private void updateLongTotals(ExecReportElement report, CostInfo costInfo)
    {
        if (SideUtil.isShort(report.getSide()))
        {
            if (costInfo == null)
            {
                shortQuantity+=report.getQuantity();
                if (report.getCostBasis()!=null && Log.isValid(report.getCostBasis().getValue()))
                    shortMarketValue+=report.getQuantity()*report.getCostBasis().getValue();
                else
                {
                    hasShortPosition = true;
                    shortCostSum += report.getQuantity();
                }
            }
            else
            {
                shortQuantity-=costInfo.getQuantity();
                if (costInfo.getCostBasis()!=null && Log.isValid(costInfo.getCostBasis().getValue()))
                    shortMarketValue-=costInfo.getQuantity()*costInfo.getCostBasis().getValue();
                else
                {
                    hasShortPosition = true;
                    shortCostSum -= costInfo.getQuantity();
                }
            }
        }
        else // this is a long trade
        {
            if (costInfo==null)
            {
                longQuantity+=report.getQuantity();
                if (report.getCostBasis()!=null && Log.isValid(report.getCostBasis().getValue()))
                    longMarketValue+=report.getQuantity()*report.getCostBasis().getValue();
                else
                {
                    hasLongPosition = true;
                    longCostSum += report.getQuantity();
                }
            }
            else
            {
                longQuantity-=costInfo.getQuantity();
                if (costInfo.getCostBasis()!=null && Log.isValid(costInfo.getCostBasis().getValue()))
                    longMarketValue-=costInfo.getQuantity()*costInfo.getCostBasis().getValue();
                else
                {
                    hasLongPosition = true;
                    longCostSum -= costInfo.getQuantity();
                }
            }
        }
    }

    /**
     * Realized cost is a total, so it is added or removed as is, not multiplied by quantity.
     * Double.MAX_VALUE marks an unset value.
     */
    private void updateRealizedTotals(ExecReportElement report, CostInfo costInfo)
    {
        final boolean wasShort = SideUtil.isShort(report.getSide());
        final boolean wasOpen = costInfo==null;
        double numShares = Double.MAX_VALUE;
        double cp;
        if (wasOpen)
        {
            numShares = report.getRealizedQuantity();
            cp = report.getRealizedCost();
        }
        else
        {
            numShares = costInfo.getRealizedQuantity();
            cp = costInfo.getRealizedCost();
        }

        // If either value is unset, nothing changes, although tryTrackExecution has already
        // recorded or removed the id.
        if (numShares==Double.MAX_VALUE ||
                cp==Double.MAX_VALUE
                ) return;
        if (wasOpen)
        {
            if (wasShort)
            {
                shortQuantity+=numShares;
                if (Log.isValid(cp))
                    shortMarketValue+=cp;
                else
                {
                    hasShortPosition = true;
                    shortCostSum += numShares;
                }
            }
            else
            {
                longQuantity+=numShares;
                if (Log.isValid(cp))
                    longMarketValue+=cp;
                else
                {
                    hasLongPosition = true;
                    longCostSum += numShares;
                }
            }
        }
        else
        {
            if (wasShort)
            {
                shortQuantity-=numShares;
                if (Log.isValid(cp))
                    shortMarketValue-=cp;
                else
                {
                    hasShortPosition = true;
                    shortCostSum -= numShares;
                }
            }
            else
            {
                longQuantity-=numShares;
                if (Log.isValid(cp))
                    longMarketValue-=cp;
                else
                {
                    hasLongPosition = true;
                    longCostSum -= numShares;
                }
            }
        }
    }

    /**
     * Settings can turn off combo lookup even when the contract has text.
     */
    public boolean isCombo()
    {
        return contract != null && Log.hasText(contract.toString()) && !ClientContext.getInstance().getSettings().isComboLookupDisabled();
    }

    /**
     * Is this position row flat? We consider it flat if it has no long or short quantity.
     */
    public synchronized boolean isFlat()
    {
        // The check is exact. A floating-point residue such as 1e-12 counts as not flat.
        return shortQuantity != 0 || longQuantity != 0 ? false : true;
    }

    ExecRowKey getRowKey()
    {
        return new ExecRowKey(accountId, -1);
    }

    /**
     * Joins the non-blank exchanges in set order behind a leading space. For example, {"A", "B"}
     * gives " A, B".
     */
    private String buildExecutionIds()
    {
        String execIds = null;
        for (String description : pendingDisplayNames)
        {
            if (!Log.hasText(description)) continue;
            if (execIds == null)
                execIds = description;
            else
                execIds += ", " + description;
        }
        execIds = " " + execIds;

        return execIds;
    }

    /**
     * Format the value (realized or cost), given divisor (quantity)
     * @param value The value, whether market cost or average cost
     * @param divisor Divisor for value. Tells how many units the value represents.
     * @return null if value is meaningless; formatted value otherwise
     */
    public String formatValue(double value, double divisor)
    {
        if (Log.isZero(divisor)) return null;
        if (!Log.isValid(value)) return null;

        double costPerUnit = value/divisor;

        final MarketRule mktRule=getMarketRule();

        if (mktRule!=null)
        {
            if(mktRule.hasCustomFormat())
            {
                return mktRule.format(costPerUnit);
            }
            costPerUnit *= mktRule.getMagnifier();
        }

        // The price formatter is used only when it is not plain and a rule exists; otherwise
        // decimalFormat applies.
        if (!priceFormatter.isPlainFormat() && mktRule != null)
        {
            return priceFormatter.format(costPerUnit, mktRule);
        }
        return decimalFormat.format(costPerUnit);
    }

    /**
     * Not synchronized. A name built before the instrument arrives lacks its description until
     * resetDisplayName is called.
     */
    public String getDisplayName()
    {
        // We might have display name already constructed. If so, return that.
        String rv = cachedDisplayName;
        if (Log.isEmpty(rv))
        {
            StringBuffer displayName = new StringBuffer(ReportDescriptions.describe(report));
            Instrument2 instrument = getInstrument();
            if (instrument != null && Log.hasText(instrument.getDescription()))
            {
                displayName.append(" (" + instrument.getDescription() + ")");
            }
            rv = displayName.toString();
            cachedDisplayName = rv; // kept for later calls
        }

        return rv;
    }

    public void resetDisplayName()
    {
        cachedDisplayName = "";
    }

    DateTime getCostBasisInfo()
    {
        return report.getExecutionTime();
    }

    @Override
    public int getSortPriority()
    {
        return 2;
    }

    /**
     * For long positions, a valid computed realized amount is subtracted. The report's realized
     * P&L is always added.
     */
    public void applyRealizedProfit(ExecReportElement report, ValueBase pmReport, boolean long_)
    {
        final double rlz= report.computeRealized( pmReport.getPrice(), pmReport.getAmount());
        if (long_ && Log.isValid(rlz) )
        {
            realizedProfit -= rlz;
        }

        realizedProfit += report.getRealizedPnl();
    }

    /**
     * Average value per unit; null while the quantity is zero.
     */
    public String getFormattedLongValue()
    {
        return formatValue(longMarketValue, longQuantity);
    }

    public String getFormattedShortValue()
    {
        return formatValue(shortMarketValue, shortQuantity);
    }

    /**
     * Consistent with equals, because equal rows share a conId.
     */
    @Override
    public int hashCode()
    {
        return conId;
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof also rejects null.
        if (!(obj instanceof ContractPositionRow)) return false;

        return ((ContractPositionRow)obj).conId == conId && Log.areEqual(((ContractPositionRow)obj).contract, contract);
    }

    @Override
    public TableRow getPositionRow()
    {
        return getPositionRowOwner();
    }
}
