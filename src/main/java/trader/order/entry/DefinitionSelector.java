/*
 * Looks up the security definitions an order entry form trades, for a symbol and, depending on the
 * speed type, an expiry, a strike and a price mode. It asks the client's definition and expiry
 * services and handles their answers in nested callbacks. A symbol leads to a stock definition
 * request; a stock definition leads to an expiry request, an expiry to the strikes or a future
 * request, and a strike with a price mode to an option request. When an answer holds several
 * definitions, they are posted to the UI as an overlay list and the pick becomes the definition.
 * Each new definition moves the disaster state subscription to its underlying code, and a change
 * of that state requests the symbol again.
 */
package trader.order.entry;

import feature.disaster.DisasterListener;
import feature.roe.OrderEntryContext;
import feature.roe.SecDefItem;
import feature.roe.SecDefOverlayModel;
import feature.roe.SpeedType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;
import jclient.SecDefFilter;
import jfix.Contract2;
import jfix.ContractEntry;
import jfix.EntryGroup;
import jfix.Exchanges;
import jfix.SecDefRequest;
import jalrorio.SecDefComparator;
import jmarketrules.MarketRules;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;
import veldaren.overlay.OverlayHost;
import veldaren.overlay.OverlayListener;
import veldaren.overlay.OverlayModel;
import veldaren.overlay.OverlayPopup;
import jutils.DateTime;
import jutils.Log;
import trader.common.StrikeUtils;

/**
 * Holds the selection state for one form; every callback below keeps a reference to it and writes
 * its answer back into these fields.
 */
public class DefinitionSelector {

    /**
     * Expiry text without the day; getDateFormat uses it unless two expiries of one entry share a
     * month.
     */
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyyMM");
    /**
     * Parses the option expiries in updateDailyExpiries and formats expiries when duplicateExpiry
     * is set.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Parses the future expiries, given as a month name and two-digit year, in
     * updateMonthlyExpiries.
     */
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMyy");

    /**
     * Option definition answers keyed by stock conid and shared by all instances; requestStrikes
     * reads it and StrikesCallback fills it. The key holds no expiry, so the answers for any
     * expiry of one stock share one entry.
     */
    private static final Map defCache = new Hashtable();
    /**
     * Orders the definitions left by removeDuplicateDefs.
     */
    private static final Comparator defComparator = new SecDefComparator();

    private final OrderEntryContext context;
    private final DefinitionSelectorListener listener;
    /**
     * One list model serves every overlay choice; each StockDefChooser replaces its items before
     * showing it.
     */
    private final OverlayModel overlayModel = new SecDefOverlayModel();
    private final OverlayHost overlayPanel;

    /**
     * Trimmed symbol, or null when blank; only setSymbol writes it.
     */
    private String symbol;
    /**
     * Chosen expiry text; whether it is empty decides isFuturesSelected, hasStrikeSelection and
     * every request that needs an expiry.
     */
    private String expiryDate;
    /**
     * Option strike; zero means none, and requestOptionDef needs it above zero.
     */
    private double strike;
    /**
     * Default price mode, restored by resetStockDefs; only another mode counts as a choice.
     */
    private char priceMode = '2';

    /**
     * Sent with each definition request when not empty; their setters refresh only when a
     * non-empty code is replaced.
     */
    private String futuresCode;
    private String optionCode;
    private String stockCode;
    /**
     * Code under which subscriptionListener is registered; it keeps its value when no definition
     * is current.
     */
    private String underlyingCode;
    private SecDef stockDef;
    private SecDef optionDef;
    private SecDef futureDef;

    /**
     * Sorted expiry dates of the last expiry answer, or null when none apply; null lets
     * matchesExpiry accept any expiry.
     */
    private List expiryDates;
    /**
     * Sorted strikes of the chosen expiry, or null before any strikes answer; null lets
     * containsStrike accept any strike.
     */
    private List strikes;
    /**
     * Strike to definition id over all option definitions of the answer, read by normalizeStrike.
     */
    private Map strikeDefs;
    // When set, expiries are formatted with the day as well.
    private boolean duplicateExpiry = false;
    /**
     * True from when a stock choice list is built until its item is picked; with a symbol it
     * counts as ready for expiries without a stock definition.
     */
    private boolean pending;
    /**
     * Symbol of the last stock request, so setSymbol does not ask for it again; reset clears it.
     */
    private String lastRequestedSymbol;
    /**
     * Overlay of the last choice, cleared when an item is picked; while set, setSymbol does not
     * request again, and while it shows, futures expiry changes are ignored.
     */
    private OverlayPopup popup;

    private final OverlayListener stockListener = new StockOverlayListener(this);

    private final OverlayListener optionListener = new OptionOverlayListener(this);

    private final OverlayListener futureListener = new FutureOverlayListener(this);

    /**
     * Registered under underlyingCode by updateSubscription.
     */
    private final DisasterListener subscriptionListener = new DisasterHandler(this);

    public SecDef getStockDef() {
        return stockDef;
    }

    public SecDef getOptionDef() {
        return optionDef;
    }

    public SecDef getFutureDef() {
        return futureDef;
    }

    /**
     * Rules of the definition getCurrentDef picks, or null when it picks none.
     */
    public MarketRules getMarketRules() {
        SecDef currentDef = getCurrentDef();
        if (currentDef == null) {
            return null;
        }
        return getCurrentDef().getMarketRules();
    }

    public List getExpiryDates() {
        return expiryDates;
    }

    public List getStrikes() {
        return strikes;
    }

    /**
     * Code of the last subscription, which can outlive the definition it came from.
     */
    public String getCode() {
        return underlyingCode;
    }

    public boolean isDuplicateExpiry() {
        return duplicateExpiry;
    }

    public boolean isPending() {
        return pending;
    }

    private SpeedType getSpeedType() {
        return context.getSettings().getSpeedType();
    }

    private static ClientContext getApi() {
        return ClientContext.getInstance();
    }

    /**
     * Looks up the definition id stored for this exact strike and lets StrikeUtils normalize
     * against that definition from the client cache. With no strikes loaded or no entry for the
     * strike, the strike is returned as given; the key is a Double value, so only a strike equal
     * to one in the answer matches.
     */
    public double normalizeStrike(Contract2 product, double strikePrice) {
        double normalizedStrike = strikePrice;
        if (strikeDefs != null) {
            Integer secDefId = (Integer)strikeDefs.get(new Double(strikePrice));
            if (secDefId != null) {
                normalizedStrike = StrikeUtils.normalize(product, getApi().getDefCache().get(secDefId.intValue()), strikePrice);
            }
        }
        return normalizedStrike;
    }

    public DefinitionSelector(OrderEntryContext context, DefinitionSelectorListener listener, OverlayHost panel) {
        this.context = context;
        this.listener = listener;
        this.overlayPanel = panel;
    }

    /**
     * Blank input becomes null. An unchanged, unforced symbol is requested again only when no
     * stock definition exists, no popup is held, it differs from the last requested symbol and it
     * is not empty. Otherwise all state is reset and a stock definition requested; an empty symbol
     * asks nothing and leaves the selector cleared.
     */
    public void setSymbol(String symbol, boolean force) {
        String newSymbol = null;
        if (Log.isNotEmpty(symbol)) {
            newSymbol = symbol.trim();
        }
        boolean symbolChanged = !Log.equal(this.symbol, newSymbol);
        this.symbol = newSymbol;

        if (!symbolChanged && !force) {
            if (stockDef != null) {
                return;
            }
            if (popup != null) {
                return;
            }
            // Do not request the definition again for the symbol last requested.
            if (Log.equal(lastRequestedSymbol, this.symbol)) {
                return;
            }
            if (!Log.isNotEmpty(this.symbol)) {
                return;
            }
        }

        // reset runs first so that nothing chosen for the previous symbol remains when the new
        // answer arrives.
        reset();
        requestStockDef();
    }

    /**
     * A change counts only when the previous code was not empty and differs: a first code, set
     * over null or empty, is stored without a refresh, while replacing one code by another calls
     * refreshDefinitions.
     */
    public void setOptionCode(String code) {
        boolean changed = false;
        if (Log.isNotEmpty(optionCode)) {
            changed = !Log.equal(optionCode, code);
        } else {
            changed = false;
        }
        optionCode = code;
        if (!changed) {
            return;
        }
        refreshDefinitions();
    }

    /**
     * Stores the futures code; it refreshes under the same rule as setOptionCode.
     */
    public void setFuturesCode(String code) {
        boolean changed = false;
        if (Log.isNotEmpty(futuresCode)) {
            changed = !Log.equal(futuresCode, code);
        } else {
            changed = false;
        }
        futuresCode = code;
        if (!changed) {
            return;
        }
        refreshDefinitions();
    }

    /**
     * Stores the stock code; it refreshes under the same rule as setOptionCode.
     */
    public void setStockCode(String code) {
        boolean changed = false;
        if (Log.isNotEmpty(stockCode)) {
            changed = !Log.equal(stockCode, code);
        } else {
            changed = false;
        }
        stockCode = code;
        if (!changed) {
            return;
        }
        refreshDefinitions();
    }

    /**
     * Routes an expiry choice: a speed type that supports futures selects a future, any other
     * options. Both paths act only on a changed expiry or when forced.
     */
    public void applySymbol(String expiry, boolean force) {
        if (supportsFutures()) {
            applySymbolChange(expiry, force);
        } else {
            applyOptionSymbol(expiry, force);
        }
    }

    private void applySymbolChange(String expiry, boolean force) {
        if (!isStockSymbolChanged(expiry, force)) {
            return;
        }
        setExpiryForFutures(expiry);
    }

    /**
     * While the overlay shows, a futures expiry change is ignored even when forced, and the old
     * expiry stays.
     */
    private boolean isStockSymbolChanged(String expiry, boolean force) {
        boolean changed = !Log.equal(expiryDate, expiry);
        if (isPopupShowing()) {
            return false;
        }
        if (changed) {
            return true;
        }
        if (force) {
            return true;
        }
        return false;
    }

    /**
     * Stores the expiry first, since requestFutureDef reads expiryDate.
     */
    private void setExpiryForFutures(String expiry) {
        expiryDate = expiry;
        onExpiryForFuturesChanged();
    }

    /**
     * An empty expiry clears the future definition and both codes without a request.
     */
    private void onExpiryForFuturesChanged() {
        if (Log.isEmpty(expiryDate)) {
            resetFutureDefs();
            return;
        }
        refreshFutureDefs();
    }

    private void applyOptionSymbol(String expiry, boolean force) {
        if (!isOptionSymbolChanged(expiry, force)) {
            return;
        }
        setExpiryForOptions(expiry);
    }

    /**
     * Unlike the futures path, this accepts a change while an overlay shows.
     */
    private boolean isOptionSymbolChanged(String expiry, boolean force) {
        boolean changed = !Log.equal(expiryDate, expiry);
        if (changed) {
            return true;
        }
        if (force) {
            return true;
        }
        return false;
    }

    /**
     * Stores the expiry first, since requestStrikes reads expiryDate.
     */
    private void setExpiryForOptions(String expiry) {
        expiryDate = expiry;
        onExpiryForOptionsChanged();
    }

    /**
     * An empty expiry clears the future and option definitions, the strikes and the codes, and
     * requests nothing.
     */
    private void onExpiryForOptionsChanged() {
        if (Log.isEmpty(expiryDate)) {
            resetFutureDefs();
            resetStockDefs();
            return;
        }
        refreshOptionDefs();
    }

    private boolean isPopupShowing() {
        if (popup == null) {
            return false;
        }
        return popup.isShowing();
    }

    /**
     * resetFutureDefs also clears stockCode and futuresCode, so the future request that follows
     * carries no codes.
     */
    private void refreshFutureDefs() {
        resetFutureDefs();
        requestFutureDef();
    }

    /**
     * Clears the option definition, strikes, strike, price mode and stock code, then asks for the
     * strikes of the new expiry.
     */
    private void refreshOptionDefs() {
        resetStockDefs();
        requestStrikes();
    }

    public boolean supportsOptions() {
        return getSpeedType().supportOptions();
    }

    public boolean supportsFutures() {
        return getSpeedType().supportFutures();
    }

    /**
     * Stores the strike and asks for an option definition only when it differs; currentPrice must
     * not be null, as it is unboxed. requestOptionDef decides whether a request goes out and
     * otherwise clears optionDef.
     */
    public void setCurrentPrice(Double currentPrice) {
        boolean isCurrentStrikeChanged = strike != currentPrice.doubleValue();
        strike = currentPrice.doubleValue();
        if (!isCurrentStrikeChanged) {
            return;
        }
        requestOptionDef();
    }

    /**
     * A changed price mode leads to an option definition request under the same rule.
     */
    public void setPriceMode(char mode) {
        boolean isCurrentStrikeChanged = priceMode != mode;
        priceMode = mode;
        if (!isCurrentStrikeChanged) {
            return;
        }
        requestOptionDef();
    }

    /**
     * Futures come first when the speed type supports them and an expiry is set, then options,
     * then the stock; any of the three may be null.
     */
    public SecDef getCurrentDef() {
        if (isFuturesSelected())
            return futureDef;
        else if (isOptionsSelected())
            return optionDef;
        else
            return stockDef;
    }

    /**
     * Any expiry counts as a futures choice when the speed type supports futures.
     */
    public boolean isFuturesSelected() {
        if (supportsFutures()) {
            if (Log.isNotEmpty(expiryDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The OPTIONS speed type always counts as an options choice, even before a strike is set.
     */
    public boolean isOptionsSelected() {
        if (getSpeedType() == SpeedType.OPTIONS) {
            return true;
        }
        if (hasStrikeSelection()) {
            return true;
        }
        return false;
    }

    /**
     * True once an expiry, a non-zero strike or a non-default price mode is set; 50 is the char
     * code of the default '2'.
     */
    private boolean hasStrikeSelection() {
        if (Log.isNotEmpty(expiryDate) || strike != 0 || priceMode != 50) {
            return true;
        }
        return false;
    }

    /**
     * True with a stock definition; with a symbol but no stock definition, only an option or
     * future definition counts; with no symbol there is nothing to define and it is true.
     */
    public boolean hasDefinition() {
        if (stockDef != null) {
            return true;
        }
        if (!Log.isEmpty(symbol)) {
            if (optionDef != null || futureDef != null) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Two expiries in one month would both format to the same year and month text, so
     * duplicateExpiry switches to the full date.
     */
    public SimpleDateFormat getDateFormat() {
        if (duplicateExpiry) {
            return dateFormat;
        }
        return yearMonthFormat;
    }

    /**
     * Asks for the most specific definition the state allows: an option when needsFuturesRefresh
     * holds, a future when futures and an expiry apply, else the stock.
     */
    private void refreshDefinitions() {
        if (needsFuturesRefresh()) {
            requestOptionDef();
        } else if (canRequestFutures()) {
            requestFutureDef();
        } else if (hasSymbol()) {
            requestStockDef();
        }
    }

    /**
     * The listener hears of the request before it goes out, and FutureDefCallback takes the
     * answer. When futures cannot be asked for, futureDef is cleared without a listener call or a
     * subscription change.
     */
    private void requestFutureDef() {
        if (canRequestFutures()) {
            SecDefRequest req = new SecDefRequest();
            req.setSymbol(symbol);
            req.setSecType(Contract2.FUTURE);
            req.setExpiry(expiryDate);
            req.setStockCode(Log.isNotEmpty(stockCode) ? stockCode : null);
            req.setFuturesCode(Log.isNotEmpty(futuresCode) ? futuresCode : null);
            listener.onFutureDefContentRequested();
            getApi().getSecDefService().request(req, new FutureDefCallback(this));
        } else {
            futureDef = null;
        }
    }

    /**
     * Records the symbol as last requested so setSymbol skips repeats; StockDefCallback takes the
     * answer.
     */
    private void requestStockDef() {
        if (!hasSymbol()) {
            return;
        }

        SecDefRequest req = new SecDefRequest();
        req.setSymbol(symbol);
        req.setSecType(Contract2.STOCK);
        req.setStockCode(Log.isNotEmpty(stockCode) ? stockCode : null);
        req.setFuturesCode(Log.isNotEmpty(futuresCode) ? futuresCode : null);
        lastRequestedSymbol = symbol;
        listener.onStockDefContentRequested();
        getApi().getSecDefService().request(req, new StockDefCallback(this));
    }

    /**
     * Fallback when a stock request found nothing: asks for every type of the symbol and offers
     * whatever comes back.
     */
    private void requestStockInfo() {
        if (!hasSymbol()) {
            return;
        }

        SecDefRequest req = new SecDefRequest();
        req.setSymbol(symbol);
        req.setSecType(Contract2.ANY);
        req.setStockCode(Log.isNotEmpty(stockCode) ? stockCode : null);
        req.setFuturesCode(Log.isNotEmpty(futuresCode) ? futuresCode : null);
        listener.onStockDefContentRequested();
        getApi().getSecDefService().request(req, new StockInfoCallback(this));
    }

    /**
     * Asks for every type of the symbol while keeping list, the several stock definitions already
     * found, so StockDefListCallback can offer them together.
     */
    private void requestStockDefFor(SecDefList list) {
        if (!hasSymbol()) {
            return;
        }

        SecDefRequest req = new SecDefRequest();
        req.setSymbol(symbol);
        req.setSecType(Contract2.ANY);
        req.setStockCode(Log.isNotEmpty(stockCode) ? stockCode : null);
        req.setFuturesCode(Log.isNotEmpty(futuresCode) ? futuresCode : null);
        listener.onStockDefContentRequested();
        getApi().getSecDefService().request(req, new StockDefListCallback(this, list));
    }

    /**
     * Without the full precondition of needsFuturesRefresh, optionDef is cleared without a
     * listener call. Unlike the other requests, no listener call precedes this one.
     */
    private void requestOptionDef() {
        if (needsFuturesRefresh()) {
            SecDefRequest req = new SecDefRequest();
            req.setSymbol(symbol);
            req.setSecType(Contract2.OPTION);
            req.setStockCode(Log.isNotEmpty(stockCode) ? stockCode : null);

            req.setExpiry(expiryDate);
            // The strike is normalized against the definition stored for it in strikeDefs.
            req.setStrike(normalizeStrike(req.getSecType(), strike));
            req.setPriceMode(priceMode);
            req.setFuturesCode(Log.isNotEmpty(futuresCode) ? futuresCode : null);
            getApi().getSecDefService().request(req, new OptionDefCallback(this));
        } else {
            optionDef = null;
        }
    }

    private boolean hasSymbol() {
        return Log.isNotEmpty(symbol);
    }

    private boolean canRequestFutures() {
        if (getSpeedType().supportFutures()) {
            if (Log.isNotEmpty(symbol)) {
                if (Log.isNotEmpty(expiryDate)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ready with a stock definition, or with a symbol whose stock choice is still pending;
     * isFuturesReady applies the same test.
     */
    private boolean isOptionsReady() {
        if (stockDef != null) {
            return true;
        }
        if (isSymbolValid()) {
            return true;
        }
        return false;
    }

    private boolean isFuturesReady() {
        if (stockDef != null) {
            return true;
        }
        if (isSymbolValid()) {
            return true;
        }
        return false;
    }

    /**
     * Holds only while a stock choice is pending for a non-empty symbol.
     */
    private boolean isSymbolValid() {
        if (Log.isNotEmpty(symbol)) {
            if (pending) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strikes need that readiness and an expiry.
     */
    private boolean canRequestOptionsChain() {
        if (isOptionsReady()) {
            if (Log.isNotEmpty(expiryDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the full precondition for an option definition request: with STOCKS_OPTIONS, a symbol,
     * an expiry and strike 0 it is false, and it becomes true only with a positive strike and a
     * price mode other than '2'.
     */
    private boolean needsFuturesRefresh() {
        if (getSpeedType() == SpeedType.OPTIONS || getSpeedType() == SpeedType.STOCKS_OPTIONS) {
            if (Log.isNotEmpty(symbol)) {
                if (Log.isNotEmpty(expiryDate)) {
                    if (strike > 0) {
                        return priceMode != 50;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null strike never matches; before any strikes answer every strike is accepted; after it
     * the Double must equal a listed one.
     */
    public boolean containsStrike(Double strike) {
        if (strike == null) {
            return false;
        } else if (strikes == null) {
            return true;
        } else {
            return strikes.contains(strike);
        }
    }

    /**
     * Without loaded expiries or with an empty expiry, anything matches. Otherwise each date is
     * formatted with getDateFormat; an exact equal matches, and so does a prefix shared by exactly
     * one date. A text that begins three formatted dates fails; one that begins only one date
     * passes.
     */
    public boolean matchesExpiry(String expiry) {
        boolean matches = true;

        // This settles only the cases the loop below skips; when expiries and input both exist,
        // the loop decides.
        if (expiryDates != null && !Log.isEmpty(expiry)) {
            matches = false;
        } else {
            matches = true;
        }

        if (expiryDates != null && Log.isNotEmpty(expiry)) {
            matches = false;
            int count = 0;
            for (Iterator it = expiryDates.iterator(); it.hasNext();) {
                Date d = (Date) it.next();
                String date = getDateFormat().format(d);
                if (expiry.equals(date)) {
                    matches = true;
                    break;
                }
                if (date.startsWith(expiry)) {
                    count++;
                }
            }
            if (matches || count == 1) {
                matches = true;
            }
        }

        return matches;
    }

    /**
     * Sets the stock, moves the subscription and notifies, then asks for expiries: with options
     * supported the answer reaches updateDailyExpiries, else with futures it reaches
     * updateMonthlyExpiries.
     */
    private void setStockDef(SecDef def) {
        this.stockDef = def;
        updateSubscription();
        listener.onStockDefContentUpdated();

        if (optionsAllowed()) {
            requestFutureChain();
        } else if (futuresAllowed()) {
            requestOptionChain();
        }
    }

    /**
     * Each definition setter moves the subscription before notifying, so the listener already sees
     * the new code in getCode.
     */
    private void setOptionDef(SecDef def) {
        optionDef = def;
        updateSubscription();
        listener.onOptionDefContentUpdated();
    }

    private void setFutureDef(SecDef def) {
        futureDef = def;
        updateSubscription();
        listener.onFutureDefContentUpdated();
    }

    /**
     * Unregisters from the previous code first, which is null before the first definition, then
     * registers under the code of getCurrentDef. With no current definition it stays unregistered
     * and underlyingCode keeps the old value.
     */
    private void updateSubscription() {
        getApi().getDisasterService().removeListener(underlyingCode, subscriptionListener);
        if (getCurrentDef() == null) {
            return;
        }
        underlyingCode = getCurrentDef().getUnderlyingCode();
        getApi().getDisasterService().addListener(underlyingCode, subscriptionListener);
    }

    /**
     * A single definition is used at once; zero or several are posted to the UI as a choice list,
     * and building that chooser marks the symbol pending at once.
     */
    private void handleStockDefs(SecDefList secDefList) {
        List raws = new ArrayList(secDefList.size());
        for (int i = 0; i < secDefList.size(); i++) {
            raws.add(new SecDefItem(secDefList.get(i)));
        }
        if (raws.size() == 1) {
            setStockDef(((SecDefItem) raws.get(0)).getSecDef());
            return;
        }
        Log.invokeLater(new StockDefChooser(this, raws));
    }

    /**
     * A non-empty settings filter decides alone; without one, lists of two or more lose duplicate
     * conids.
     */
    private SecDefList filterDefs(SecDefList list) {
        SecDefList secDefList = list;
        boolean noFilterArgs = context.getSettings().getDefFilter().isEmpty();
        if (!noFilterArgs) {
            secDefList = context.getSettings().getDefFilter().apply(list);
            return secDefList;
        }
        if (secDefList.size() <= 1) {
            return secDefList;
        }
        return removeDuplicateDefs(secDefList);
    }

    /**
     * For the OPTIONS speed type only definitions with options are kept. The filter is the API
     * default when the source asks for it, else the settings filter when not empty, and an applied
     * filter's result is returned as is. Otherwise deduplication depends on the size of the list
     * as passed in, not after the options step.
     */
    private SecDefList filterDefsByType(SecDefList list) {
        SecDefList result = list;
        if (getSpeedType() == SpeedType.OPTIONS) {
            SecDefList filtered = new SecDefList();
            for (Iterator it = result.iterator(); it.hasNext();) {
                SecDef secDef = (SecDef) it.next();
                if (secDef.hasOptions()) {
                    filtered.add(secDef);
                }
            }
            result = filtered;
        }
        SecDefFilter filter = null;
        if (context.getSource() != null && context.getSource().usesDefaultFilter()) {
            filter = getApi().getDefaultFilter();
        } else {
            filter = context.getSettings().getDefFilter().isEmpty() ? null : context.getSettings().getDefFilter();
        }
        if (filter != null) {
            boolean isFilterArgs = filter.isEmpty();
            if (!isFilterArgs) {
                return filter.apply(result);
            }
        }
        if (list.size() <= 1) {
            return result;
        } else {
            return removeDuplicateDefs(result);
        }
    }

    /**
     * Keeps one definition per conid: the first seen, replaced by any later one on a preferred
     * exchange, so among several preferred ones the last wins. The map loses the order, so the
     * result is sorted with defComparator.
     */
    private SecDefList removeDuplicateDefs(SecDefList secDefList) {
        Map map = new HashMap();
        for (Iterator i = secDefList.iterator(); i.hasNext();) {
            SecDef secDef = (SecDef) i.next();
            SecDef other = (SecDef) map.get(secDef.getConid());
            if (other != null) {
                String defTag = secDef.getExchange();
                if (Exchanges.isPreferred(defTag)) {
                    map.put(secDef.getConid(), secDef);
                }
            } else {
                map.put(secDef.getConid(), secDef);
            }
        }
        SecDefList sorted = new SecDefList();
        for (Iterator i = map.values().iterator(); i.hasNext();) {
            SecDef secDef = (SecDef) i.next();
            sorted.add(secDef);
        }
        sorted.sortBy(defComparator);
        return sorted;
    }

    /**
     * Wraps the definitions and adds them to the shared overlay model on the UI queue.
     */
    private void notifyDefsAdded(SecDefList secDefList) {
        SecDefItem raws[] = new SecDefItem[secDefList.size()];
        for (int i = 0; i < raws.length; i++) {
            raws[i] = new SecDefItem(secDefList.get(i));
        }
        Log.invokeLater(new DefsAddedTask(this, raws));
    }

    /**
     * Wraps the definitions and removes them from the shared overlay model on the UI queue.
     */
    private void notifyDefsRemoved(SecDefList secDefList) {
        SecDefItem raws[] = new SecDefItem[secDefList.size()];
        for (int i = 0; i < raws.length; i++) {
            raws[i] = new SecDefItem(secDefList.get(i));
        }
        Log.invokeLater(new DefsRemovedTask(this, raws));
    }

    /**
     * Asks by symbol while the stock choice is pending and no definition exists, else by the
     * stock's conid and type; the answer reaches updateDailyExpiries.
     */
    private void requestFutureChain() {
        if (!isOptionsReady()) {
            return;
        }
        OptionExpiriesCallback callback = new OptionExpiriesCallback(this);
        if (stockDef == null) {
            getApi().getExpiryService().requestBySymbol(symbol, callback);
            return;
        }
        getApi().getExpiryService().requestByContract(symbol, stockDef.getConid(), stockDef.getSecType(), callback);
    }

    /**
     * Same lookup as requestFutureChain, with the answer reaching updateMonthlyExpiries.
     */
    private void requestOptionChain() {
        if (!isFuturesReady()) {
            return;
        }
        FutureExpiriesCallback callback = new FutureExpiriesCallback(this);
        if (stockDef == null) {
            getApi().getExpiryService().requestBySymbol(symbol, callback);
            return;
        }
        getApi().getExpiryService().requestByContract(symbol, stockDef.getConid(), stockDef.getSecType(), callback);
    }

    /**
     * Rebuilds expiryDates from the option expiries of the entries matching the stock, or leaves
     * it null. Each entry needs the OPTION type, an expiry list and, when a settings filter is
     * set, acceptance of its option filter key. Dates are parsed as year, month and day, repeats
     * dropped and the list sorted; the listener is told even when nothing was found.
     */
    public void updateDailyExpiries(EntryGroup group) {
        expiryDates = null;
        if (group != null && group.getSegmentCount() > 0 && isOptionsReady()) {
            // Entries lie two levels deep: each segment of the group holds a segment of contract
            // entries.
            ContractEntry[] arr = group.getSegments();
            int i = 0;
            for (int length = arr.length; i < length; i++) {
                ContractEntry entry = arr[i];
                ContractEntry entries[] = entry.getSegment().getSegments();
                int j = 0;
                for (int len = entries.length; j < len; j++) {
                    ContractEntry contractEntry = entries[j];
                    if (matchesDef(contractEntry)) {
                        List expiries = contractEntry.getExpiries();
                        if (!contractEntry.hasSecType(Contract2.OPTION) || expiries == null) {
                            continue;
                        }
                        boolean secDefLoaded = context.getSettings().getDefFilter().isEmpty();
                        if (!secDefLoaded) {
                            secDefLoaded = context.getSettings().getDefFilter().accepts(contractEntry.getOptionFilterKey());
                            if (!secDefLoaded) {
                                continue;
                            }
                        }
                        // The list is created only when a qualifying entry has expiries, so with
                        // none expiryDates stays null.
                        if (expiries.size() > 0 && expiryDates == null) {
                            expiryDates = new ArrayList();
                        }
                        // The month set is per entry, so two expiries of one month in the same
                        // entry set duplicateExpiry while one month across entries does not. Only
                        // reset or a parse failure clears the flag.
                        Set set = new HashSet();
                        for (Iterator it = expiries.iterator(); it.hasNext();) {
                            String date = (String) it.next();
                            try {
                                Date expiry = dateFormat.parse(date);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(expiry);
                                if (!set.add(DateTime.monthKey(cal))) {
                                    duplicateExpiry = true;
                                }
                                // Date equality drops an expiry already listed by an earlier
                                // entry.
                                if (expiryDates.contains(expiry)) {
                                    continue;
                                }
                                expiryDates.add(expiry);
                            } catch (ParseException e) {
                                Log.error("Invalid expiry date format: " + date);
                                expiryDates = null;
                                duplicateExpiry = false;
                                break;
                            }
                        }
                    }
                }
            }

            if (expiryDates != null) {
                Collections.sort(expiryDates);
            }
        }
        listener.onExpiryDatesUpdated();
    }

    /**
     * Matches by conid with a stock definition, else by symbol; callers come here only after
     * isOptionsReady or isFuturesReady held, which without a stock definition needs a non-empty
     * symbol.
     */
    private boolean matchesDef(ContractEntry contractEntry) {
        if (stockDef != null) {
            return contractEntry.getConId() == stockDef.getConid();
        }
        return symbol.equals(contractEntry.getSymbol());
    }

    /**
     * Works as updateDailyExpiries for future entries: the expiries come as one
     * semicolon-separated string, are parsed as month and year, and the future filter key is
     * checked.
     */
    public void updateMonthlyExpiries(EntryGroup group) {
        expiryDates = null;
        if (group != null && group.getSegmentCount() > 0 && isFuturesReady()) {
            ContractEntry arr[] = group.getSegments();
            int i = 0;
            for (int length = arr.length; i < length; i++) {
                ContractEntry entry = arr[i];
                ContractEntry entries[] = entry.getSegment().getSegments();
                int j = 0;
                for (int len = entries.length; j < len; j++) {
                    ContractEntry contractEntry = entries[j];
                    if (matchesDef(contractEntry)) {
                        // An empty expiry string splits into one empty item, whose parse fails and
                        // clears the list so far.
                        String expiries[] = contractEntry.getExpiryString(false).split(";");
                        List expiryList = new ArrayList(expiries.length);
                        Collections.addAll(expiryList, expiries);
                        if (contractEntry.hasSecType(Contract2.FUTURE)) {
                            boolean secDefLoaded = context.getSettings().getDefFilter().isEmpty();
                            if (!secDefLoaded) {
                                secDefLoaded = context.getSettings().getDefFilter().accepts(contractEntry.getFutureFilterKey());
                                if (!secDefLoaded) {
                                    continue;
                                }
                            }
                            if (expiries.length > 0 && expiryDates == null) {
                                expiryDates = new ArrayList();
                            }
                            Set set = new HashSet();
                            for (Iterator it = expiryList.iterator(); it.hasNext();) {
                                String date = (String) it.next();
                                try {
                                    Date expiry = monthYearFormat.parse(date);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(expiry);
                                    if (!set.add(DateTime.monthKey(cal))) {
                                        duplicateExpiry = true;
                                    }
                                    if (expiryDates.contains(expiry)) {
                                        continue;
                                    }
                                    expiryDates.add(expiry);
                                } catch (ParseException e) {
                                    Log.error((new StringBuilder()).append("Invalid expiry date format: ").append(date).toString());
                                    expiryDates = null;
                                    duplicateExpiry = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (expiryDates != null) {
                Collections.sort(expiryDates);
            }
        }
        listener.onExpiryDatesUpdated();
    }

    /**
     * Needs readiness and an expiry. A cached answer for the stock's conid is used without a
     * request; without a stock definition nothing is looked up, so a pending symbol always asks
     * the service.
     */
    private void requestStrikes() {
        if (!canRequestOptionsChain()) {
            return;
        }
        SecDefResponse cachedResponse = stockDef == null ? null : (SecDefResponse) defCache.get(stockDef.getConid());
        if (cachedResponse != null) {
            setStockDef2(cachedResponse);
            return;
        }
        SecDefRequest req = new SecDefRequest();
        req.setSymbol(symbol);
        req.setExpiry(expiryDate);
        req.setSecType(Contract2.OPTION);
        req.setStockCode(Log.isNotEmpty(stockCode) ? stockCode : null);
        req.setFuturesCode(Log.isNotEmpty(futuresCode) ? futuresCode : null);
        getApi().getSecDefService().request(req, new StrikesCallback(this));
    }

    /**
     * Turns an option answer into strikes; lists of two or more pass filterDefs first.
     */
    private void setStockDef2(SecDefResponse secDefResp) {
        SecDefList secDefList = secDefResp.getSecDefs();
        if (secDefList.size() > 1) {
            secDefList = filterDefs(secDefList);
        }
        updateStrikesFromData(secDefList);
    }

    /**
     * Non-option definitions are skipped. Every option strike maps to its definition id, a later
     * one replacing an earlier for the same strike, while only those whose expiry starts with
     * expiryDate join strikes, once each; an expiry of year and month thus matches every day
     * within it. The list is sorted and the listener told.
     */
    private void updateStrikesFromData(SecDefList list) {
        strikes = new ArrayList();
        strikeDefs = new HashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
            SecDef def = (SecDef) it.next();
            Contract2 type = def.getSecType();
            if (!Contract2.OPTION.equals(type.getCode())) {
                continue;
            }
            Double strike = StrikeUtils.toStrike(def.getSecType(), def.getDefId(), def.getStrike());
            strikeDefs.put(strike, new Integer(def.getDefId()));
            if (Log.isNotEmpty(def.getExpiry()) && Log.isNotEmpty(expiryDate) && def.getExpiry().startsWith(expiryDate) && !strikes.contains(strike)) {
                strikes.add(strike);
            }
        }

        Collections.sort(strikes);
        listener.onStrikesUpdated();
    }

    private boolean optionsAllowed() {
        return supportsOptions();
    }

    private boolean futuresAllowed() {
        return supportsFutures();
    }

    /**
     * Clears everything tied to the symbol except the symbol, the popup, the expiry date list and
     * underlyingCode; the subscription stays until the next definition is set.
     */
    public void reset() {
        stockCode = futuresCode = null;
        stockDef = null;
        expiryDate = null;
        duplicateExpiry = false;
        pending = false;
        lastRequestedSymbol = null;
        resetFutureDefs();
        resetStockDefs();
    }

    /**
     * Clears the option side and restores the default strike and price mode; stockCode is cleared
     * here too.
     */
    private void resetStockDefs() {
        optionDef = null;
        strikes = null;
        strikeDefs = null;
        strike = 0;
        priceMode = '2';
        stockCode = null;
    }

    /**
     * Clears the future definition and both codes.
     */
    private void resetFutureDefs() {
        futureDef = null;
        futuresCode = stockCode = null;
    }

    // --- the selector's answers and choices: the server's definitions and expiries, the user's
    // pick from the overlay list, a change of the underlying's disaster recovery state

    /** A stock answer of one definition is used; none asks for any type; several add the other types to the choice. */
    private static class StockDefCallback implements jsecdef.SecDefListener {
        private final DefinitionSelector owner;

        StockDefCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        /**
         * filterDefsByType runs before the count, so a filter may turn several into one or none;
         * none falls back to a request of any type.
         */
        public void process(SecDefResponse response, ClientContext context, jclient.TradeComponent component) {
            SecDefList defs = owner.filterDefsByType(response.getSecDefs());
            if (defs.size() == 1) {
                owner.handleStockDefs(defs);
            } else if (defs.isEmpty()) {
                owner.requestStockInfo();
            } else {
                owner.requestStockDefFor(defs);
            }
        }
    }

    /** The definitions of the symbol of any type are offered. */
    private static class StockInfoCallback implements jsecdef.SecDefListener {
        private final DefinitionSelector owner;

        StockInfoCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        public void process(SecDefResponse response, ClientContext context, jclient.TradeComponent component) {
            owner.handleStockDefs(owner.filterDefsByType(response.getSecDefs()));
        }
    }

    /** The stock definitions found before are offered with those of any type not among them. */
    private static class StockDefListCallback implements jsecdef.SecDefListener {
        private final DefinitionSelector owner;
        private final SecDefList list;

        StockDefListCallback(DefinitionSelector owner, SecDefList list) {
            this.owner = owner;
            this.list = list;
        }

        /**
         * Conids are compared only against the earlier list, so a new definition with a known
         * conid is dropped; the merged list is filtered again before being offered.
         */
        public void process(SecDefResponse response, ClientContext context, jclient.TradeComponent component) {
            SecDefList all = new SecDefList();
            all.addAll(list);
            for (Iterator it = response.getSecDefs().iterator(); it.hasNext();) {
                SecDef def = (SecDef) it.next();
                boolean known = false;
                for (Iterator k = list.iterator(); k.hasNext();) {
                    known |= ((SecDef) k.next()).getConid() == def.getConid();
                }
                if (!known) {
                    all.add(def);
                }
            }
            owner.handleStockDefs(owner.filterDefsByType(all));
        }
    }

    /** One option definition is the selection; several are offered; none clears it. */
    private static class OptionDefCallback implements jsecdef.SecDefListener {
        private final DefinitionSelector owner;

        OptionDefCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        public void process(SecDefResponse response, ClientContext context, jclient.TradeComponent component) {
            SecDefList defs = owner.filterDefs(response.getSecDefs());
            if (defs.size() > 1) {
                // An option or future choice list leaves pending unchanged.
                owner.choose(defs, owner.optionListener);
            } else {
                owner.setOptionDef(defs.isEmpty() ? null : defs.get(0));
            }
        }
    }

    /** One future definition is the selection; several are offered; none clears it. */
    private static class FutureDefCallback implements jsecdef.SecDefListener {
        private final DefinitionSelector owner;

        FutureDefCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        public void process(SecDefResponse response, ClientContext context, jclient.TradeComponent component) {
            SecDefList defs = owner.filterDefs(response.getSecDefs());
            if (defs.size() > 1) {
                owner.choose(defs, owner.futureListener);
            } else {
                owner.setFutureDef(defs.isEmpty() ? null : defs.get(0));
            }
        }
    }

    /** The options of the stock are kept by its conid for requestStrikes, and give the strikes. */
    private static class StrikesCallback implements jsecdef.SecDefListener {
        private final DefinitionSelector owner;

        StrikesCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        /**
         * Caches only with a stock definition; a pending symbol's answer is used but not kept.
         */
        public void process(SecDefResponse response, ClientContext context, jclient.TradeComponent component) {
            if (owner.stockDef != null) {
                defCache.put(Integer.valueOf(owner.stockDef.getConid()), response);
            }
            owner.setStockDef2(response);
        }
    }

    /**
     * Passes an expiry answer to updateDailyExpiries.
     */
    private static class OptionExpiriesCallback implements jclient.ExpiryService.Listener {
        private final DefinitionSelector owner;

        OptionExpiriesCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        public void onExpiries(EntryGroup group) {
            owner.updateDailyExpiries(group);
        }
    }

    /**
     * Passes an expiry answer to updateMonthlyExpiries.
     */
    private static class FutureExpiriesCallback implements jclient.ExpiryService.Listener {
        private final DefinitionSelector owner;

        FutureExpiriesCallback(DefinitionSelector owner) {
            this.owner = owner;
        }

        public void onExpiries(EntryGroup group) {
            owner.updateMonthlyExpiries(group);
        }
    }

    /** Offers the definitions in the overlay list; the stock choice keeps the symbol pending till the pick. */
    private static class StockDefChooser implements Runnable {
        private final DefinitionSelector owner;
        private final List items;
        private final OverlayListener choiceListener;

        /**
         * The two-argument form is the stock choice: it sets pending when the chooser is built,
         * before it is posted.
         */
        StockDefChooser(DefinitionSelector owner, List items) {
            this(owner, items, owner.stockListener);
            owner.pending = true;
        }

        StockDefChooser(DefinitionSelector owner, List items, OverlayListener choiceListener) {
            this.owner = owner;
            this.items = items;
            this.choiceListener = choiceListener;
        }

        /**
         * Replaces the shared model's items and keeps the shown popup, so a newer choice replaces
         * what an open list offers.
         */
        public void run() {
            owner.overlayModel.setItems(items);
            owner.popup = owner.overlayPanel.showOverlay(owner.overlayModel, choiceListener);
        }
    }

    /**
     * Used for option and future choices; the three-argument chooser leaves pending untouched.
     */
    private void choose(SecDefList defs, OverlayListener choiceListener) {
        List items = new ArrayList(defs.size());
        for (int i = 0; i < defs.size(); i++) {
            items.add(new SecDefItem(defs.get(i)));
        }
        Log.invokeLater(new StockDefChooser(this, items, choiceListener));
    }

    private static class StockOverlayListener implements OverlayListener {
        private final DefinitionSelector owner;

        StockOverlayListener(DefinitionSelector owner) {
            this.owner = owner;
        }

        /**
         * Ends the pending stock choice and uses the pick as a single answer would be used.
         */
        public void itemSelected(Object item) {
            owner.popup = null;
            owner.pending = false;
            owner.setStockDef(((SecDefItem) item).getSecDef());
        }
    }

    private static class OptionOverlayListener implements OverlayListener {
        private final DefinitionSelector owner;

        OptionOverlayListener(DefinitionSelector owner) {
            this.owner = owner;
        }

        /**
         * An option pick clears the popup and leaves pending as it was.
         */
        public void itemSelected(Object item) {
            owner.popup = null;
            owner.setOptionDef(((SecDefItem) item).getSecDef());
        }
    }

    private static class FutureOverlayListener implements OverlayListener {
        private final DefinitionSelector owner;

        FutureOverlayListener(DefinitionSelector owner) {
            this.owner = owner;
        }

        public void itemSelected(Object item) {
            owner.popup = null;
            owner.setFutureDef(((SecDefItem) item).getSecDef());
        }
    }

    /**
     * Run on the UI queue by notifyDefsAdded.
     */
    private static class DefsAddedTask implements Runnable {
        private final DefinitionSelector owner;
        private final SecDefItem[] items;

        DefsAddedTask(DefinitionSelector owner, SecDefItem[] items) {
            this.owner = owner;
            this.items = items;
        }

        public void run() {
            owner.overlayModel.addItems(items);
        }
    }

    /**
     * Run on the UI queue by notifyDefsRemoved.
     */
    private static class DefsRemovedTask implements Runnable {
        private final DefinitionSelector owner;
        private final SecDefItem[] items;

        DefsRemovedTask(DefinitionSelector owner, SecDefItem[] items) {
            this.owner = owner;
            this.items = items;
        }

        public void run() {
            owner.overlayModel.removeItems(items);
        }
    }

    /** While the underlying's state changes, its definitions are asked for again. */
    private static class DisasterHandler implements DisasterListener {
        private final DefinitionSelector owner;

        DisasterHandler(DefinitionSelector owner) {
            this.owner = owner;
        }

        /**
         * Any state change, for any code and either direction, forces a new stock request for the
         * current symbol, which resets the whole selection first.
         */
        public void onDisasterStateChanged(String code, boolean active) {
            owner.setSymbol(owner.symbol, true);
        }
    }
}
