/*
 * Gathers a set of debug simulation actions for a trading client and offers static helpers that
 * push fabricated quotes, pricing, scanner parameters and permission changes into the running
 * session through ClientContext. registerSimulations fills the shared actions list in a fixed
 * order, and showDialog displays either a fresh modal dialog owned by a modal parent or one reused
 * non-modal SimulationDialog held in the dialog field. Package-level static accessors give other
 * classes in the package access to the manager's private state, including three counters that
 * return their value and then advance. Most methods branch on PrivateHotkeyAction.enabled: when it
 * is false they validate input and do the full work, and when it is true they take a shorter path
 * with fewer checks.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jccp.MarketDataType;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jfix.ContractEntry;
import jfix.Contract2;
import jfix.SessionFlags;

import jtable.basic.BasicTable;

import jutils.Log;

import obtator.jutils.AppState;

public class SimulationMgr {
    /**
     * Raw list of registered actions, appended by addAction in call order and handed out as the
     * same list object by getActions.
     */
    private final List actions;
    /**
     * Assigned only by showDialog, on the path where the flag is false and demo mode is off, and
     * used there to locate the owning window.
     */
    private Component parent;
    /**
     * Created lazily by showDialog and reused on later calls. setDialog can replace it from
     * elsewhere in the package.
     */
    private SimulationDialog dialog;
    /**
     * Starts at 3. nextAttempt returns the current value and then increments it.
     */
    private int attempts;
    /**
     * Starts at 60. nextInterval returns the current value and then increments it.
     */
    private int intervals;
    /**
     * Starts at 15748. nextSequence returns the current value and then increments it.
     */
    private int sequence;

    public SimulationMgr() {
        actions = new ArrayList();
        attempts = 3;
        intervals = 60;
        sequence = 15748;
    }

    /**
     * Resolves the table on the session's currently selected page. When the flag is set, it only
     * reports whether that table is a CustomTable and neither calls the listener nor shows an
     * error. Otherwise it requires a CustomTable, a selected row and a defined instrument on that
     * row. On success the instrument goes to tickerData.onRow and true is returned.
     */
    private boolean checkTickerSelection(obtator.jutils.Target errorFactory, trader.common.data.RowListener tickerData) {
        boolean alert;
        alert = false;
        // Looks up the current page by the index from pageSelection, so the check always applies
        // to whichever page is showing now.
        BasicTable table = getSession().pages().get(getSession().pageSelection().current()).table();
        if (PrivateHotkeyAction.enabled) {
            return table instanceof CustomTable;
        }
        if (table instanceof CustomTable) {
            CustomTable custTable = (CustomTable) table;
            int selected = custTable.getSelectedRow();
            // A negative index means no row is selected, and the method then falls through to the
            // error message.
            if (selected >= 0) {
                Row row = custTable.page().getRow(selected);
                if (!Instrument2.isUndefined(row.instrument())) {
                    tickerData.onRow(row.instrument());
                    alert = true;
                }
            }
        }
        // One message covers all three failures: the table is not a CustomTable, no row is
        // selected, or the row's instrument is undefined.
        if (!alert) {
            errorFactory.show("Please select valid ticker row on a page");
        }
        return alert;
    }

    private static ClientContext getSession() {
        return ClientContext.instance();
    }

    /**
     * Pushes one top quote with fixed depth values built on the instrument's own min tick. Each
     * value is wrapped as a ScaledValue with 1 as its first argument. A null instrument is ignored
     * only when the flag is false.
     */
    public static void simulateDeepData(Instrument2 instr) {
        if (!PrivateHotkeyAction.enabled) {
            if (instr == null) {
                return;
            }
        }
        jccp.TopQuote rec = createTopQuote(instr);
        rec.setMktDepthRows(new jccp.ScaledValue(1, 100000));
        rec.setL3Depth(new jccp.ScaledValue(1, 120000));
        rec.setLastTsMsForSize(new jccp.ScaledValue(1, 500));
        rec.setAggSize(new jccp.ScaledValue(1, 300));
        getSession().quoteSimulator().push(rec);
    }

    /**
     * Expects params as four semicolon-separated integers in the order
     * mktDepthRows;l3Depth;lastTsMsForSize;aggSize. For example, "10;20;500;300" yields 10, 20,
     * 500 and 300 and pushes that quote. "10;20;500" returns false because it has three fields,
     * and "10;x;500;300" makes parseInt throw, which is logged and returns false. A null params
     * also lands in the catch block and returns false.
     */
    public static boolean simulateDepthParams(Instrument2 instr, String params) {
        try {
            if (instr == null) {
                return false;
            }
            String[] values = params.split(";");
            // When the flag is set, the field count is used as the depth row value instead of the
            // first field.
            int mktDepthRows = values.length;
            if (!PrivateHotkeyAction.enabled) {
                if (values.length != 4) {
                    return false;
                }
                mktDepthRows = Integer.parseInt(values[0]);
            }
            int l3Depth = Integer.parseInt(values[1]);
            int lastTsMsForSize = Integer.parseInt(values[2]);
            int aggSize = Integer.parseInt(values[3]);
            jccp.TopQuote rec = createTopQuote(instr);
            rec.setMktDepthRows(new jccp.ScaledValue(1, mktDepthRows));
            rec.setL3Depth(new jccp.ScaledValue(1, l3Depth));
            rec.setLastTsMsForSize(new jccp.ScaledValue(1, lastTsMsForSize));
            rec.setAggSize(new jccp.ScaledValue(1, aggSize));
            // The active state is read before anything changes it, so on the flag path the caller
            // gets the state the instrument had on entry.
            boolean enabled = instr.marketData().isActive();
            // Without the flag, TOP market data is both activated and enabled before the push, and
            // the method then reports success regardless of the earlier state.
            if (!PrivateHotkeyAction.enabled) {
                if (!enabled) {
                    instr.marketData().setActive(true, MarketDataType.TOP);
                }
                if (!instr.marketData().isEnabled(MarketDataType.TOP)) {
                    instr.marketData().setEnabled(true, MarketDataType.TOP);
                }
                getSession().quoteSimulator().push(rec);
                return true;
            }
            // On the flag path no quote is pushed, and the result is just the original active
            // state.
            return enabled;
        } catch (Exception e) {
            Log.err(e);
            return false;
        }
    }

    /**
     * Fixes the instrument's min tick at 0.01 and pushes a pricing quote with that same tick,
     * together with the instrument's price rules. The null check and the pricing-support check
     * apply only when the flag is false.
     */
    public static void simulatePricing(Instrument2 instr) {
        if (!PrivateHotkeyAction.enabled) {
            if (instr == null) {
                return;
            }
        }
        if (!PrivateHotkeyAction.enabled) {
            if (!instr.isPricingSupported()) {
                return;
            }
        }
        // The min tick is set before the push, and pushPricing receives the same priceRules object
        // that now carries 0.01.
        instr.marketData().priceRules().setMinTick(0.01d);
        // The quote is built directly with 0.01 rather than through createTopQuote, which would
        // take the tick from details().minTick().
        jccp.TopQuote rec = new jccp.TopQuote(instr, 0.01d, MarketDataType.TOP);
        rec.setMktDepthRows(new jccp.ScaledValue(1, 155));
        rec.setL3Depth(new jccp.ScaledValue(1, 150));
        rec.setLastTsMsForSize(new jccp.ScaledValue(1, 500));
        rec.setAggSize(new jccp.ScaledValue(1, 300));
        getSession().quoteSimulator().pushPricing(instr, rec, instr.marketData().priceRules());
    }

    /**
     * Pushes a quote whose lastTsMsForSize and aggSize are zero. The two depth fields set by the
     * other helpers are left unset on this quote.
     */
    public static void clearDepthData(Instrument2 instr) {
        if (!PrivateHotkeyAction.enabled) {
            if (instr == null) {
                return;
            }
        }
        jccp.TopQuote rec = createTopQuote(instr);
        rec.setLastTsMsForSize(new jccp.ScaledValue(1, 0));
        rec.setAggSize(new jccp.ScaledValue(1, 0));
        getSession().quoteSimulator().push(rec);
    }

    /**
     * The tick comes from the instrument's details, so a null instrument throws
     * NullPointerException here.
     */
    public static jccp.TopQuote createTopQuote(Instrument2 instr) {
        return new jccp.TopQuote(instr, instr.details().minTick(), MarketDataType.TOP);
    }

    /**
     * Reads the whole named file as text, logs it and hands it to scannerParams().load. It returns
     * true only when the file exists and reading and loading succeed. An empty name or a missing
     * file logs a warning and returns false. When the flag is set, the method only logs the raw
     * file name as a warning and returns false.
     */
    public static boolean loadScanParamsFile(String fileName) {
        String msg = fileName;
        if (!PrivateHotkeyAction.enabled) {
            if (Log.isNotEmpty(fileName)) {
                // The name is trimmed for the File, but the does-not-exist warning below prints
                // the untrimmed name.
                File scanFile = new File(fileName.trim());
                if (scanFile.exists()) {
                    try {
                        FileReader fr = new FileReader(scanFile);
                        char[] readBuf = new char[(int) scanFile.length()];
                        int offset = 0;
                        // The loop condition is true in both branches, so the loop ends only by
                        // break: when read returns zero or less. That includes a zero-length read
                        // once the buffer is full.
                        do {
                            int readen;
                            if ((readen = fr.read(readBuf, offset, readBuf.length - offset)) <= 0) {
                                break;
                            }
                            offset += readen;
                        } while (PrivateHotkeyAction.enabled ? true : !PrivateHotkeyAction.enabled);
                        fr.close();
                        // the buffer is sized in bytes, so only the characters actually read are used
                        String text = new String(readBuf, 0, offset);
                        Log.log("SIMULATE SCAN PARAMS: [" + text + "]");
                        ClientContext.instance().scannerParams().load(text);
                        return true;
                    } catch (Exception ex) {
                        Log.err(ex);
                        return false;
                    }
                }
                Log.warning("File:" + fileName + " does not exist");
                return false;
            }
            msg = "Please specify file name as parameter";
        }
        Log.warning(msg);
        return false;
    }

    /**
     * Splits params on commas or semicolons into symbol, type and exchange; "DELL;STK;NASDAQ"
     * gives all three. With the flag false, missing tokens become null, null and "". With the flag
     * set, three tokens are taken without checking how many exist. The contract lookup for the
     * symbol is issued in every case, and the warnings never stop it.
     */
    protected void simulateNoDataPermissions(String params) {
        StringTokenizer st = new StringTokenizer(params, ",;");
        String symbol = PrivateHotkeyAction.enabled || st.hasMoreTokens() ? st.nextToken() : null;
        String type = PrivateHotkeyAction.enabled || st.hasMoreTokens() ? st.nextToken() : null;
        String exchange = PrivateHotkeyAction.enabled || st.hasMoreTokens() ? st.nextToken() : "";
        boolean isWarrant = false;
        boolean noExchange = Log.isEmpty(exchange);
        // An exchange may be omitted only for warrants, so without an exchange the type code is
        // resolved to see whether it names a warrant type.
        if (!PrivateHotkeyAction.enabled && noExchange) {
            Contract2 contract = Contract2.fromCode(type);
            if (contract != null) {
                if (contract.isWarrant()) {
                    isWarrant = true;
                }
            }
        }
        if (PrivateHotkeyAction.enabled) {
            if (noExchange) {
                Log.warning("Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.");
            } else {
                Log.warning(type);
            }
        } else {
            if (Log.isEmpty(symbol)) {
                Log.warning("Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.");
            } else {
                if (Log.isEmpty(type)) {
                    Log.warning("Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.");
                } else if (!isWarrant && Log.isEmpty(exchange)) {
                    Log.warning("Simulation of 'No data MD permissions' failed: symbol, type or exchange is undefined.");
                }
            }
        }
        // The lookup result is delivered to a listener that carries this manager, the type code
        // and the exchange.
        NoDataPermissionListener listener = new NoDataPermissionListener(this, type, exchange);
        getSession().contractLookup().lookup(symbol, listener);
    }

    /**
     * Trims the input, splits it on semicolons and resolves each name as an exchange. For each one
     * found, the permission key and group are cleared to empty strings. For example, "IBEFP;ONE"
     * triggers two lookups. An unknown or empty name is logged and skipped, and the loop
     * continues. With the flag set, only the first name is handled, and only its group is cleared.
     */
    protected void simulateComboNoPermissions(String comboExchanges) {
        comboExchanges = Log.nullToEmpty(comboExchanges).trim();
        String[] names = Log.split(comboExchanges, ";");
        if (!PrivateHotkeyAction.enabled) {
            if (names.length == 0) {
                Log.warning("Simulation of 'No MD permissions for COMBOS' failed: exchange(s) is undefined ");
                return;
            }
        }
        for (String exchange : names) {
            jfix.Exchange exch = Log.isNotEmpty(exchange) ? getSession().exchanges().byName(exchange.trim()) : null;
            if (PrivateHotkeyAction.enabled) {
                exch.setPermissionGroup("");
            } else if (exch == null) {
                Log.warning("Simulation of 'No MD permissions for COMBOS' failed: exchange '" + exchange + "' is undefined or wrong.");
            } else {
                exch.setPermissionKey("");
                exch.setPermissionGroup("");
            }
            if (PrivateHotkeyAction.enabled) {
                break;
            }
        }
    }

    /**
     * Walks the contract entry tree depth first. Each row whose type matches the given type code,
     * or that is a warrant, gets the type added to its permissions. The walk goes into a row's
     * children when the row's exchange equals exchangeCode ignoring case, or when the row is a
     * warrant. Recursion depth follows the depth of the node tree. With the flag set, only the
     * first row is visited, it descends if that row has any exchange, and no permissions change.
     */
    private static void applyPermissions(ContractEntry[] rows, String type, String exchangeCode) {
        for (ContractEntry row : rows) {
            // The type code is resolved again for every row visited.
            boolean collSubmitted = row.matchesType(Contract2.fromCode(type));
            boolean descend;
            if (PrivateHotkeyAction.enabled) {
                descend = row.hasExchange();
            } else {
                if (collSubmitted || row.secType().isWarrant()) {
                    row.permissions().add(type);
                }
                if (row.hasExchange() && row.exchange().equalsIgnoreCase(exchangeCode)) {
                    descend = true;
                } else {
                    descend = row.secType().isWarrant();
                }
            }
            if (descend) {
                applyPermissions(row.node().children(), type, exchangeCode);
            }
            if (PrivateHotkeyAction.enabled) {
                break;
            }
        }
    }

    /**
     * Package-level bridge that runs the private selection check on the given manager.
     */
    static boolean checkTickerSelectionOf(SimulationMgr mgr, obtator.jutils.Target errorFactory, trader.common.data.RowListener tickerData) {
        return mgr.checkTickerSelection(errorFactory, tickerData);
    }

    static SimulationDialog getDialog(SimulationMgr mgr) {
        return mgr.dialog;
    }

    /**
     * Post-increment, so the first call returns 3 and leaves 4 for the next.
     */
    static int nextAttempt(SimulationMgr mgr) {
        return mgr.attempts++;
    }

    /**
     * Post-increment, so the first call returns 60 and leaves 61.
     */
    static int nextInterval(SimulationMgr mgr) {
        return mgr.intervals++;
    }

    /**
     * Post-increment, so the first call returns 15748 and leaves 15749.
     */
    static int nextSequence(SimulationMgr mgr) {
        return mgr.sequence++;
    }

    static void applyPermissionsTo(ContractEntry[] rows, String type, String exchangeCode) {
        applyPermissions(rows, type, exchangeCode);
    }

    static Component getParent(SimulationMgr mgr) {
        return mgr.parent;
    }

    /**
     * Returns the dialog it stored, so the caller can assign and use it in one expression.
     */
    static SimulationDialog setDialog(SimulationMgr mgr, SimulationDialog newDialog) {
        mgr.dialog = newDialog;
        return newDialog;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this manager.
     */
    static List getActions(SimulationMgr mgr) {
        return mgr.actions;
    }

    /**
     * Without the flag, it does nothing in demo mode. Otherwise it records comp as the parent and
     * takes comp itself if it is a Window, or else its window ancestor. If that window is a modal
     * JDialog, a new ModalSimulationDialog owned by it is built on every call. A dialog owned by
     * the modal parent stays usable while that parent blocks input to other windows. Any other
     * window, or none, gets the single cached SimulationDialog.
     */
    public void showDialog(Component comp) {
        Component component;
        boolean demoMode = SessionFlags.isDemoMode();
        if (PrivateHotkeyAction.enabled) {
            if (demoMode) {
                component = parent;
            } else {
                // On the flag path the stored parent is used as it is, without looking at the comp
                // argument.
                component = SwingUtilities.getWindowAncestor(parent);
            }
        } else {
            if (demoMode) {
                return;
            }
            parent = comp;
            if (parent instanceof Window) {
                component = parent;
            } else {
                component = SwingUtilities.getWindowAncestor(parent);
            }
        }
        // getWindowAncestor can return null. A null win fails the instanceof test below, so the
        // cached non-modal dialog is used instead.
        Window win = (Window) component;
        // With the flag set, the window is cast to JDialog without a type check.
        if (PrivateHotkeyAction.enabled ? true : win instanceof JDialog) {
            JDialog parentDialog = (JDialog) win;
            if (parentDialog.isModal()) {
                ModalSimulationDialog modalDialog = new ModalSimulationDialog(this, parentDialog);
                modalDialog.refresh();
                if (!PrivateHotkeyAction.enabled) {
                    if (modalDialog.isVisible()) {
                        return;
                    }
                    modalDialog.pack();
                }
                modalDialog.setVisible(true);
                return;
            }
        }
        if (!PrivateHotkeyAction.enabled) {
            if (dialog == null) {
                dialog = new SimulationDialog(this);
            }
            // The dialog is refreshed before the visibility check, so an already visible dialog
            // still gets new content even though it is not packed or shown again.
            dialog.refresh();
            if (dialog.isVisible()) {
                return;
            }
            dialog.pack();
        }
        // On the flag path the stored dialog is shown directly, without creating it, refreshing it
        // or packing it.
        dialog.setVisible(true);
    }

    /**
     * Appends without a duplicate check, so the list keeps registration order.
     */
    public void addAction(PrivateHotkeyAction action) {
        actions.add(action);
    }

    /**
     * Builds each simulation action with this manager and its description text, and the order of
     * these calls is the order of the actions list. Calling this twice registers every action
     * twice. With the flag set, AppState.counter is incremented once after all registrations.
     */
    public void registerSimulations() {
        addAction(new BondDescriptionAction(this, "Set bond description and short bond description: format bond_desc;short_desc"));
        addAction(new CloseAttribsAction(this, "Simulate Close Attribs for selected contract (format = close;attribs_int)"));
        addAction(new PermissionsUpdateAction(this, "Simulate permissions update"));
        addAction(new RoutingTableAction(this, "Routing Table actions (S - save, L - load, For example command \"S:MD\" saves MD routing table to file c:/jts/md.routing.txt"));
        addAction(new OptionSymbolSwitchAction(this, "Switching symbols in OptionTrader (Enter a list of stock symbols into the parameters line)"));
        addAction(new TimedFarmDisconnectAction(this, "Disconnect to HMDS farm for 1 minute (parameter: farm name)"));
        addAction(new LendingInfoStepAction(this, "emulate gentick (last RTH trade)"));
        addAction(new PositionAdjustAction(this, "show contract adjustments"));
        addAction(new NewsTickAction(this, "Simulate news tick (Enter the title and source code into the parameters line)"));
        addAction(new EconomicValueRuleAction(this, "Simulate EconomicValue rule for contract"));
        addAction(new ExpirationDateAction(this, "Simulate expiration date change for contracts (enter maturity as yyyyMMdd HHmm"));
        addAction(new PlPriceTickAction(this, "Simulate PLPrice generic tick for contract (reset to undo simulation)"));
        addAction(new TestHeadlineAction(this, "Simulate history news (Example of parameter: TITLE, 2011-08-18 16:55:55.1, ID:001, 2, false, REUTERS, 268395)"));
        addAction(new IbisSimulationAction(this, "Create IBIS-B Anchor Window (IBIS feature must be allowed)"));
        addAction(new EmptyNewsTicksAction(this, "Simulate Sending Empty News Ticks for all Quote Monitor ECs - specify number of consecutive requests - blank for one"));
        addAction(new NewsSourceTickAction(this, "Simulate News Tick - Select EC in Quote Monitor or don't for all QuoteMonitor EC's; enter news source or nothing for all sources"));
        addAction(new QuoteDetailsColumnWidthsAction(this, "Show QuoteDetails column widths"));
        addAction(new FrozenTopRequestAction(this, "Simulate request for the underlynig frozen price"));
        addAction(new StreetEventsRequestAction(this, "Simulate StreetEvents refresh (specify the file name to load in the parameters line, it's assumed that the file is located in Jts dir)"));
        addAction(new StreetEventsResponseAction(this, "Simulate StreetEvents response (paste xml document into the parameters line)"));
        addAction(new AdvNowTickDumpAction(this, "Dump ADVNow tick for selected row"));
        addAction(new RtHistVolAction(this, "Simulate RTHISTVOL - enter double value or \"reset\" and click OK"));
        addAction(new NewsPermissionsAction(this, "Simulate news permissions update"));
        addAction(new StockQuoteDataAction(this, "Simulate data for STK quote details"));
        addAction(new MessageFileReplayAction(this, "Simulate - Response from SecDefMgr"));
        addAction(new ResubmitActiveOrdersAction(this, "Hack - Mark all INACTIVE basket orders as deactivated"));
        addAction(new TickMeasureAction(this, "Measure market data ticks"));
        addAction(new DeactivateAllOrdersAction(this, "Mark all TRANSMITTED basket orders as deactivated"));
        addAction(new FarmDisconnectAction(this, "Simulate disconnect to an HMDS farm"));
        addAction(new SoftTokenDisconnectAction(this, "simulate soft token mismatch"));
        addAction(new ResubscribeSelectedAction(this, "Remove Current News Item"));
        addAction(new ExchangeResubscribeAction(this, "Remove Current News Item"));
        addAction(new RerateRefreshAction(this, "Force SLBRerateMgr.refreshObservers()"));
        addAction(new OrderQuoteAction(this, "Simulate olympiad adjustments"));
        addAction(new FrozenTableSwitchAction(this, "Simulate switching to Regular or Frozen data. Use F or R as a parameter to switch the whole table, or FF and RR for switching selected contracts only"));
        addAction(new IndexCapabilityAction(this, "Simulate Index Capability Subscription; use C=calculated, N=native, or CN=both"));
        addAction(new NativeIndexPriceAction(this, "Simulate Native Index Price; enter a valid Last Price in params"));
        addAction(new ParentConidAction(this, "Simulate Parent Conid attribute (example: 8314, -1 to remove, 0 to clear)"));
        addAction(new FrozenScannerSwitchAction(this, "Simulate switching scanner to FROZEN (F) or REGULAR (R) market data. Use F or R as a parameter, also you can add some conids (example: 'F,8341,12129')"));
        addAction(new AutoHideMessageAction(this, "Show Auto Hide Message"));
        addAction(new SplashUrlAction(this, "Set URL for splash images"));
        addAction(new EsTradeSizeOpAction(this, "Enable SizeOp modify dialog for ES FUT trade"));
        addAction(new DeepDataPermissionAction(this, "Simulate obtaining deep data permission"));
        addAction(new PlainBulletinAction(this, "Simulate BBS(Plain) bulletin with following resolution. (params=exchange)"));
        addAction(new HtmlBulletinAction(this, "Simulate HTML bulletin. (params=HTML)"));
        addAction(new MuniExchangeToggleAction(this, "Toggle TomsBond MUNI Exchange"));
        addAction(new LoginSimulationAction(this, "Slowdown Shutdown process"));
        addAction(new MultiplePopupsAction(this, "Simulate multiple pop-ups"));
        addAction(new FutureRolloverAction(this, "Make ES FUT and IBM EFP contract expiring this month (Future Rollover)"));
        addAction(new SimulatedErrorAction(this, "Simulate error"));
        addAction(new DmmGuidelineTickAction(this, "Simulate DMM Guideline/Sequence Tick"));
        addAction(new ImbalanceTickAction(this, "Simulate Imbalance Tick"));
        addAction(new DmmLastViolationAction(this, "Simulate Last with violation for DMM (ts=current time)"));
        addAction(new MuniConfirmDialogAction(this, "Simulate delay for response on ComparableBondsReq"));
        addAction(new FeaturePermissionAction(this, "Update feature permission (IBIS, WSH, MOODY, REUTFUND, REUTNEWS). Examples: WSH:100, -MOODY, REUTFUND"));
        addAction(new ScannerParamUpdateAction(this, "Simulate scanner param update with access mods"));
        addAction(new SsoSubscriptionAction(this, "Open SSO MD subscription page:"));
        addAction(new DelayedToRegularAction(this, "Simulate switching from delayed to regular"));
        addAction(new NoDataToRegularAction(this, "Simulate switching from no data to regular"));
        addAction(new DelayedRejectAction(this, "Simulate reject (delayed)"));
        addAction(new DelayedRequestAction(this, "Cancel forced delayed subscription"));
        addAction(new FrozenScannerDataAction(this, "Simulate Frozen Top Market Data"));
        addAction(new PortfolioHedgeAction(this, "portfolio hedge simulation"));
        addAction(new NegativeLastPushAction(this, "-1 last and 0 last size push"));
        addAction(new RandomTopDataAction(this, "Simulate Data for BZ 20333"));
        addAction(new OatsDefaultsAction(this, "Simulate OATS defaults for BZ 20225"));
        addAction(new ProfileBlotterOrderAction(this, "simulate profile blotter order"));
        addAction(new OddMessageSequenceAction(this, "Simulate Odd message sequence for order"));
        addAction(new GroupBlotterOrderAction(this, "simulate group blotter order"));
        addAction(new FilePlaybackAction(this, "Playback parameterized file"));
        addAction(new PlaybackResetAction(this, "Playback line"));
        addAction(new SlbMarketDataPushAction(this, "slb market data push"));
        addAction(new NegativeSlbLotsAction(this, "Simulate negative SLB lots"));
        addAction(new CancelAllRfqsAction(this, "cancel all RFQs"));
        addAction(new TopDataQuotesAction(this, "Simulate Top Data Quotes"));
        addAction(new DelayedTopDataQuotesAction(this, "Simulate Top Data Quotes - Delayed by 5 s"));
        addAction(new ClearTopDataAction(this, "Clear Top Data"));
        addAction(new DelayedClearTopDataAction(this, "Clear Top Data - Delayed by 5 s"));
        addAction(new GenericTopDataAction(this, "Simulate Generic Top Data Quotes"));
        addAction(new MiscDataAction(this, "Simulate Misc Data"));
        addAction(new MiscDataYieldAction(this, "Simulate Misc Data With Yield"));
        addAction(new SearchDictionaryDumpAction(this, "Dump Search dictionary"));
        addAction(new HaltResumeAction(this, "Simulate Halt/Resume Trading"));
        addAction(new ScannerParamsLoadAction(this, "Load custom scanner parameters xml"));
        addAction(new NasdaqCheckAction(this, "Is NASDAQ EC"));
        addAction(new AmazonS3EnableAction(this, "Simulate Amazon S3 Enabled"));
        addAction(new BondRfqTickAction(this, "Simulate Bond RFQ Generic Tick"));
        addAction(new EventsCalendarTickAction(this, "Simulate Events Calendar Generic Tick"));
        addAction(new RfqDealerResponseAction(this, "Simulate RFQ Dealer Response"));
        addAction(new CttSizesCoverOrderAction(this, "Simulate CTT OrderSize <= TOMSSize and OrderSize <= NBBOSize: case 1"));
        addAction(new CttTomsShortAction(this, "Simulate CTT OrderSize > TOMSSize and OrderSize <= NBBOSize: case 2"));
        addAction(new CttNbboShortAction(this, "Simulate CTT OrderSize > NBBOSize: case 3"));
        addAction(new CttNoNbboAction(this, "Simulate CTT OrderSize > TOMSSize and there is no NBBOSize: case 3.5"));
        addAction(new SimulatedTickAction(this, "Simulate bad deep data"));
        addAction(new SimulatedBookReplayAction(this, "Simulate deep data"));
        addAction(new DumpStateAction(this, "Dump layouts collection"));
        addAction(new FakeDividendAction(this, "Simulate special dividend"));
        addAction(new DeskTreeUpdateAction(this, "Simulate complex desk routes"));
        addAction(new NoMdPermissionsAction(this, "Simulate 'no MD permissions'. In parameters type for instance:DELL;STK;NASDAQ or DELL;FUT;NASDAQ or DELL;FIXED"));
        addAction(new ComboNoPermissionsAction(this, "Simulate 'no MD permissions for COMBOs'. In parameters type for instance: IBEFP or ONE or IBEFP;ONE;CBOE"));
        addAction(new DeskRouteGeneratorAction(this, "DeskRouteUpdates generator"));
        addAction(new LastUsedDialogAction(this, "Display Last Used Dialog"));
        addAction(new NewFeaturesDialogAction(this, "Display New Features Dialog"));
        addAction(new FakeGroupAccountsAction(this, "simulate fake group account addition"));
        addAction(new SlbBlinkAction(this, "Push SLB blink"));
        addAction(new AmericaToggleAction(this, "Toggle America"));
        addAction(new FundamentalsQueryAction(this, "Query Fundamentals"));
        addAction(new DvpInstructionsAction(this, "populate dvp instructions"));
        addAction(new ScannerRefreshAction(this, "Simulate scanner refresh/order"));
        addAction(new FindByConidAction(this, "Find EC by conid"));
        addAction(new DdeRequestAction(this, "DDE request(bz 22272)"));
        addAction(new WarrantIvRatioAction(this, "IB warrant Comp. IV Ratio column(dp 10516)"));
        addAction(new MenuNameMapAction(this, "Print Menu Name Map"));
        addAction(new SoftDollarMixupAction(this, "Mess up the exchange groups - select combo with allowed Soft Dollars"));
        addAction(new TimeSalesQuoteAction(this, "Simulate ask/bid for selected contract in Time&Sales table"));
        addAction(new TimeSalesTicksAction(this, "Simulate multiple ask/bid for selected contract in Time&Sales table"));
        addAction(new AccruedInterestTickAction(this, "Bond accrued interest generic tick(dp13708)"));
        addAction(new NoMarketDataProviderAction(this, "Simulate contract with no market data provider is available"));
        if (PrivateHotkeyAction.enabled) {
            AppState.counter++;
        }
    }
}
