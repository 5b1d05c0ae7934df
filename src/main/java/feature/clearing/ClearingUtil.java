/*
 * Works out which clearing account an order uses, and builds the labels, aliases and collector
 * lists that go with that choice. Most methods read an OrderContext (its symbol root, exchange,
 * Clearing attribute and AccountRegistry) together with flags from the shared ClientContext
 * instance. resolveAndApplyAccount tries a fixed chain of lookups and passes the first account it
 * finds to an OrderSink. isClearingRequired, isClearingRequiredFor and applyAccountResolution lead
 * into it, and getClearingCode feeds its last fallback. getClearingLabel and getClearingDefault
 * return text without calling a sink, and the collector factories create ClearingEntryLists that
 * fillClearingEntries fills for one symbol.
 */
package feature.clearing;

import feature.clearing.profiles.ClearingProfile;
import feature.clearing.profiles.CurrencySplit;
import feature.clearing.profiles.ProfileResolver;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.List;
import java.util.StringTokenizer;

import jclient.Cell;
import jclient.ClientContext;

import jfa.groups.ListOfAccts;

import jfix.SymbolHelper;

import belvalio.OrderDefault;

import jutils.Log;

import trader.cm.SubAccounts;
import trader.common.dd.AccountRules;
import trader.common.tag.DefaultLocationTag;
import trader.order.OrderKind;

import obtator.jutils.Callback;

public class ClearingUtil {

    /**
     * Four lazily created registries, one per getter below; each is built on its getter's first
     * call and the same instance is returned after that.
     */
    private static PrimaryCache firstHelper = null;
    private static SecondaryCache secondHelper = null;
    private static TertiaryCache thirdHelper = null;
    private static QuaternaryCache fourthHelper = null;

    private static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    public static AccountRegistry getFirstHelper() {
        if (firstHelper == null) {
            firstHelper = new PrimaryCache();
        }
        return firstHelper;
    }

    public static AccountRegistry getSecondHelper() {
        if (secondHelper == null) {
            secondHelper = new SecondaryCache();
        }
        return secondHelper;
    }

    public static AccountRegistry getThirdHelper() {
        if (thirdHelper == null) {
            thirdHelper = new TertiaryCache();
        }
        return thirdHelper;
    }

    public static AccountRegistry getFourthHelper() {
        if (fourthHelper == null) {
            fourthHelper = new QuaternaryCache();
        }
        return fourthHelper;
    }

    public static String getClearingLabel(OrderContext context, ProfileSource source) {
        return getClearingLabel(context, source.getCurrencyKeys());
    }

    /**
     * Checks run in a fixed order: a special context wins over everything, then a disabled
     * Clearing, then the split case, then a plain account lookup. The result can be null when
     * nothing matches.
     */
    public static String getClearingLabel(OrderContext context, CurrencySplit[] keys) {
        if (context.isSpecial()) {
            return DefaultLocationTag.SPECIAL.getValue();
        }
        Clearing clearingattrib = context.getClearing();
        boolean tstemp;
        // Both branches compute the same flag, whether the context has no account code; only a
        // non-null Clearing gets the disabled check first.
        if (clearingattrib == null) {
            tstemp = Log.isEmpty(context.getAccountCode());
        } else {
            if (clearingattrib.isDisabled()) {
                return DefaultLocationTag.DISABLED.getValue();
            }
            tstemp = Log.isEmpty(context.getAccountCode());
        }
        // A per-account profile is looked up only when an account code is present; with no code
        // the profile stays null, so the split branch below stays reachable.
        ClearingProfile clearingprofileiface = tstemp ? null : ClientContext.getInstance().getProfiles().getSource().forAccount(context.getAccountCode());
        String root = context.getSymbolInfo().getRoot();
        // The split label is built only when no profile exists for the account; with a profile,
        // the code skips to ProfileResolver instead.
        if (clearingattrib != null && clearingattrib.isSplit() && clearingprofileiface == null) {
            if (keys != null) {
                StringBuilder stringbuffer = new StringBuilder();
                CurrencySplit[] keyArray = keys;
                int count = keyArray.length;
                for (int index = 0; index < count; index++) {
                    CurrencySplit key = keyArray[index];
                    Clearing keyClearing = key.getClearing();
                    // The registry's own lookup is used only when forCurrency returns a different
                    // registry object (an identity comparison). When it returns the context's own
                    // registry, the label falls through to the key's Clearing.
                    AccountRegistry registry = context.getAccounts().forCurrency(key);
                    String label = null;
                    if (registry != context.getAccounts()) {
                        AccountRecord ocentry = registry.findAccount(root, keyClearing, context.getExchange());
                        String accountId = ocentry == null ? null : ocentry.getAccountId();
                        label = accountId;
                    }
                    if (label == null) {
                        String fallback;
                        // The fallback prefers the Clearing code and uses its name only when the
                        // code is empty; a blank Clearing gives an empty string, which the next
                        // check drops.
                        if (keyClearing.isBlank()) {
                            fallback = "";
                        } else {
                            if (Log.isEmpty(keyClearing.getCode())) {
                                fallback = keyClearing.getName();
                            } else {
                                fallback = keyClearing.getCode();
                            }
                        }
                        label = fallback;
                    }
                    // Empty labels are skipped so no doubled separators appear; for example, keys
                    // labelled "A1", "" and "X" give "A1/X".
                    if (Log.isNotEmpty(label)) {
                        if (stringbuffer.length() != 0) {
                            stringbuffer.append("/");
                        }
                        stringbuffer.append(label);
                    }
                }

                if (stringbuffer.length() > 0) {
                    return stringbuffer.toString();
                }
                return DefaultLocationTag.NONE.getValue();
            } else {
                return DefaultLocationTag.NONE.getValue();
            }
        }
        // A profile-based resolution is tried first; if it gives nothing, or no profile exists,
        // the context's registry is searched by root, Clearing and exchange. A null registry
        // yields null.
        AccountRecord ocentry1 = null;
        if (clearingprofileiface != null) {
            ocentry1 = ProfileResolver.resolveAccount(root, context.getClearingMode(), context.getAccountCode(), context.getAccounts(), context.getRoute());
        }
        if (ocentry1 == null) {
            ocentry1 = context.getAccounts() != null ? context.getAccounts().findAccount(context.getSymbolInfo().getRoot(), clearingattrib, context.getExchange()) : null;
        }
        return ocentry1 != null ? ocentry1.getAccountId() : null;
    }

    public static boolean hasMatchingAccount(OrderContext context, String symbol) {
        return hasAccountEntry(context.getAccounts(), context.getClearing(), symbol, context.getExchange());
    }

    /**
     * Returns true only when findAccount finds an entry for this symbol, Clearing and exchange.
     */
    public static boolean hasAccountEntry(AccountRegistry wcollection, Clearing clearingattrib, String symbol, String exchange) {
        AccountRecord ocentry = wcollection.findAccount(symbol, clearingattrib, exchange);
        return ocentry != null;
    }

    /**
     * Short-circuits left to right. It differs from the fallback variant only in its last test,
     * which needs more than one account for the symbol root rather than at least one.
     */
    public static boolean isEligibleForClearing(OrderContext context) {
        return hasClearingForSymbol(context) ||
                       checkFirstCondition(context) ||
                       checkSecondCondition(context) ||
                       hasMultipleAccounts(context);
    }

    public static boolean isEligibleForClearingFallback(OrderContext context) {
        return hasClearingForSymbol(context) ||
                       checkFirstCondition(context) ||
                       checkSecondCondition(context) ||
                       hasAnyAccount(context);
    }

    private static boolean hasMultipleAccounts(OrderContext context) {
        // The boolean passed here is true when an exchange is set, the opposite of the flag passed
        // by the head-account checks below.
        return context.getAccounts().listAccountsBySymbol(context.getSymbolInfo().getRoot(),
                       Log.isNotEmpty(context.getExchange())).size() > 1;
    }

    private static boolean hasAnyAccount(OrderContext context) {
        return context.getAccounts().listAccountsBySymbol(context.getSymbolInfo().getRoot(),
                       Log.isNotEmpty(context.getExchange())).size() > 0;
    }

    private static boolean checkFirstCondition(OrderContext context) {
        return isValidSymbol(context) &&
                       isNotFlagged(context) &&
                       hasMultipleHeadAccounts(context);
    }

    /**
     * Same as the first condition except that it needs exactly one head account and a special
     * context.
     */
    private static boolean checkSecondCondition(OrderContext context) {
        return isValidSymbol(context) &&
                       isNotFlagged(context) &&
                       hasSingleHeadAccount(context) &&
                       context.isSpecial();
    }

    /**
     * Head accounts come from the client's account data for the context's exchange, and the flag
     * passed is whether that exchange is empty.
     */
    private static boolean hasSingleHeadAccount(OrderContext context) {
        return context.getAccounts().listAccounts(getClient().getAccountData().itemFor(context.getExchange()),
                       Log.isEmpty(context.getExchange())).size() == 1;
    }

    private static boolean hasMultipleHeadAccounts(OrderContext context) {
        return context.getAccounts().listAccounts(getClient().getAccountData().itemFor(context.getExchange()),
                       Log.isEmpty(context.getExchange())).size() > 1;
    }

    private static boolean isNotFlagged(OrderContext context) {
        return !getClient().getAccountData().isFlagged(context.getExchange());
    }

    private static boolean isValidSymbol(OrderContext context) {
        return SymbolHelper.isValid(context.getSymbolInfo().getRoot()) || Log.isValidSymbol(context.getSymbolInfo());
    }

    /**
     * Ignores the symbol: this is true for any context with no exchange whose registry holds two
     * or more entries.
     */
    private static boolean hasClearingForSymbol(OrderContext context) {
        boolean noExchange = Log.isEmpty(context.getExchange());
        return noExchange && context.getAccounts().count() > 1;
    }

    /**
     * hasConditions is true only when direct routing, smart routing and client clearing are all
     * off and the order kind is not EXEMPT.
     */
    public static boolean isClearingRequired(Cell cell) {
        boolean hasConditions = !getClient().isDirectRouting() &&
                       !getClient().isSmartRouting() &&
                       !getClient().isClearingEnabled() &&
                       cell.getOrderKind() != OrderKind.EXEMPT;

        return isClearingRequiredFor(cell, hasConditions);
    }

    /**
     * Only an AUTO clearing type triggers resolution; every other type returns false without
     * touching the cell.
     */
    public static boolean isClearingRequiredFor(Cell cell, boolean hasConditions) {
        boolean res = false;

        boolean isClearingBehavior = cell.getSettings().getClearingType() == ClearingAttrib.AUTO;

        if (isClearingBehavior) {
            // the cell serves both as the order context and as the sink for the resolved account
            res = resolveAndApplyAccount(cell, cell, hasConditions, AccountRules.usesExchange(cell.getAccountRef()));
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Passes true for both flags, so the exchange is used and the routing-profile and by-id
     * lookups get a null symbol.
     */
    public static boolean applyAccountResolution(OrderContext context, OrderSink sink) {
        return resolveAndApplyAccount(context, sink, true, true);
    }

    /**
     * Each lookup runs only if all earlier ones returned null, so their order sets priority. The
     * method returns true only after the sink has received an account.
     */
    public static boolean resolveAndApplyAccount(OrderContext context, OrderSink sink, boolean oneclickSymbols, boolean enableClearing) {
        String symbol = context.getSymbolInfo().getRoot();
        // With enableClearing false the exchange becomes empty, which also opens the symbol
        // conversion and the no-exchange scan below.
        String exchange = enableClearing ? context.getExchange() : "";
        // When the registry has no entry for the root and no exchange applies, the symbol is
        // switched into or out of its forex form, and the later lookups use it.
        if (!context.getAccounts().contains(symbol) && Log.isEmpty(exchange)) {
            symbol = SymbolUtil.isForex(symbol) ? SymbolUtil.fromForex(symbol) : SymbolUtil.toForex(symbol);
        }

        AccountRecord ocentry = null;
        // A symbol with a suffix is first matched by its unconverted root with the fixed "IB" and
        // "All" values.
        if(context.getSymbolInfo().getSuffix() != null){
            ocentry = context.getAccounts().findAccountEntry(context.getSymbolInfo().getRoot(), "",
                             "IB", "All");
        }

        if (ocentry == null) {
            ocentry = context.getAccounts().findAccount(symbol, context.getClearing(), exchange);
        }
        // With oneclickSymbols true, both the routing-profile lookup and findAccountById receive
        // null instead of the symbol.
        String lookupSymbol = oneclickSymbols ? null : symbol;
        if (ocentry == null) {
            ocentry = getClient().getProfiles().getOrderRouting().resolveAccount(context, lookupSymbol);
        }
        if (ocentry == null) {
            ocentry = context.getAccounts().findAccountById(lookupSymbol);
        }
        if (ocentry == null) {
            ocentry = context.getAccounts().findAccountEntry(symbol, "", "IB", exchange);
        }
        if (ocentry == null) {
            ocentry = context.getAccounts().findAccountEntry(symbol, "", "PTA", exchange);
        }
        // Last resort, reached only when every keyed lookup failed. With an exchange, an empty
        // account list makes a new entry from SessionAccountRecords, passing the code only when getClearingCode
        // gives 30. A non-empty list delegates to its first element, which must be an
        // AccountFinder or the cast throws.
        if (ocentry == null) {
            if(Log.isNotEmpty(exchange)) {
                // The exchange is non-empty in this branch, so the flag passed to listAccounts is
                // always false.
                ListOfAccts accounts = getClient().getAccountData().itemFor(exchange);
                List lstOcEntry = context.getAccounts().listAccounts(accounts, Log.isEmpty(exchange));
                if (lstOcEntry.size() == 0)
                {
                    if (getClearingCode(exchange) == 30)
                        ocentry = SessionAccountRecords.create(exchange, getClearingCode(exchange));
                    else
                        ocentry = SessionAccountRecords.createDefault(exchange);
                } else {
                    ocentry = ((AccountFinder) lstOcEntry.get(0)).findFor(exchange, getClearingCode(exchange));
                }
            } else {
                // With no exchange, the registry is scanned in order and the first record whose
                // account number equals the possibly converted symbol is taken.
                for (int index = 0; index < context.getAccounts().size(); index++) {
                    AccountRecord candidate = context.getAccounts().get(index);
                    if (Log.areEqual(candidate.getAccountNumber(), symbol)) {
                        ocentry = candidate;
                        break;
                    }
                }
            }
        }

        if (ocentry != null) {
            // Unless the order type is "AVGCOST", a sub-account that SubAccounts does not
            // recognise replaces the whole spec with AccountSpec.NONE.
            AccountSpec accountSpecs = new AccountSpec(ocentry.getAccountNumber(), context.getSymbolInfo().getSuffix());
            if (!"AVGCOST".equals(context.getOrderType())) {
               if (accountSpecs.hasSubAccount() && !SubAccounts.isKnown(accountSpecs.getSubAccount())) {
                  accountSpecs = AccountSpec.NONE;
               }
            }

            // The sink gets the record's firm, type, alias and pool, with the last argument always
            // true.
            sink.accept(ocentry.getFirm(), ocentry.getType(), accountSpecs, ocentry.getAlias(), ocentry.getPool(), true);
            return true;
        } else
            return false;
    }

    /**
     * Defaults to 20 and gives 30 when the exchange is found among strikes. Otherwise it gives
     * 7777 when the exchange is not "All" and is also missing from expiries. For example, "All"
     * with no strike entry stays at 20.
     */
    public static int getClearingCode(String exchange) {
        int code = 20;
        if (getClient().getAccountData().getStrikes().find(exchange) != null)
            code = 30;
        else if (!"All".equals(exchange) && getClient().getAccountData().getExpiries().find(exchange) == null)
            code = 7777;
        return code;
    }

    /**
     * Tries the symbol as given, then its forex or non-forex counterpart; returns whichever has a
     * matching account under the context's Clearing and exchange, or null when neither does.
     */
    public static String resolveClearingSymbol(OrderContext context, String symbol) {
        if (hasMatchingAccount(context, symbol)) {
            return symbol;
        }
        if (SymbolUtil.isForex(symbol)) {
            String converted = SymbolUtil.fromForex(symbol);
            return hasMatchingAccount(context, converted) ? converted : null;
        } else {
            String converted = SymbolUtil.toForex(symbol);
            return hasMatchingAccount(context, converted) ? converted : null;
        }
    }

    /**
     * A disabled or external Clearing returns an empty string, while other misses return null.
     * With a null Clearing the result is always null, because both lookups below need a Clearing.
     */
    public static String getClearingDefault(OrderContext context, OrderDefault orderDefault) {
        String alias = null;
        Clearing clearingattrib = context.getClearing();
        boolean tstemp;
        if (clearingattrib == null) {
            tstemp = getClient().isClearingEnabled();
        } else {
            if (clearingattrib.isDisabled()) {
                return "";
            }
            if (clearingattrib.isExternal()) {
                return "";
            }
            tstemp = getClient().isClearingEnabled();
        }
        if (tstemp) {
            // An alias from the order default is used only when the Clearing asks for it and a
            // default was passed; an empty alias there still falls through to the registry.
            if (clearingattrib != null && clearingattrib.usesOrderDefault() && orderDefault != null)
                alias = orderDefault.getOrder().getClearingAlias();
            if (Log.isEmpty(alias)) {
                AccountRegistry oclisthelper = context.getAccounts();
                if (oclisthelper != null && clearingattrib != null && !clearingattrib.isBlank()) {
                    AccountRecord ocentry = oclisthelper.findAccount(context.getSymbolInfo().getRoot(),
                                                                     clearingattrib, context.getExchange());
                    // No account found returns the alias as it stands, which here is null or
                    // empty.
                    if (ocentry == null)
                        return alias;
                    // A forced or default entry with no alias of its own leaves the alias
                    // unchanged. Any other entry supplies its alias, even an empty one.
                    boolean usesDefault = (ocentry.isForced() || ocentry.isDefault()) && Log.isEmpty(ocentry.getAlias());
                    boolean keepDefault = usesDefault;
                    if (!keepDefault)
                        alias = ocentry.getAlias();
                }
            }
        }
        return alias;
    }

    /**
     * With client clearing off, or with no accounts, the answer is false. Two or more accounts
     * give true, and a single account gives true only when it is not primary.
     */
    public static boolean isClearingRequiredByPosition(Cell cell) {
        boolean tstemp;
        if (getClient().isClearingEnabled()) {
            if (cell.getAccounts() == null)
                return false;
            if (cell.getAccounts().size() <= 0)
                return false;
            tstemp = cell.getAccounts().size() != 1 || !cell.getAccounts().get(0).isPrimary();
        } else
            tstemp = false;
        return tstemp;
    }

    /**
     * The list is always returned, but it is registered as the first collector only when routing
     * is enabled, so with routing off no callback ever refers to it.
     */
    private static ClearingEntryList createCollectorC() {
        final ClearingEntryList clearingcollector = new ClearingEntryList();
        if (getClient().isRouteEnabled()) {
            getClient().getCollectors().addFirst(wrapCollector(clearingcollector));
        }
        return clearingcollector;
    }

    /**
     * Same as createCollectorA: both register through addSecond with a wrapping callback.
     */
    private static ClearingEntryList createCollectorB() {
        final ClearingEntryList list = new ClearingEntryList();
        if (getClient().isRouteEnabled()) {
            getClient().getCollectors().addSecond(wrapCollector(list));
        }
        return list;
    }

    private static ClearingEntryList createCollectorA() {
        final ClearingEntryList lst = new ClearingEntryList();
        if (getClient().isRouteEnabled()) {
            getClient().getCollectors().addSecond(wrapCollector(lst));
        }
        return lst;
    }

    /**
     * Every collector except the status one is wrapped by this method in a CollectorCallback.
     */
    protected static Callback wrapCollector(ClearingEntryList list) {
        return new CollectorCallback(list);
    }

    /**
     * Unlike the others, registers a RefreshCallback in the third slot.
     */
    private static ClearingEntryList createCollectorD() {
        final ClearingEntryList clslist = new ClearingEntryList();
        if (getClient().isRouteEnabled()) {
            getClient().getCollectors().addThird(new RefreshCallback(clslist));
        }
        return clslist;
    }

    /**
     * tstemp requires routing and the client's collectors to both be enabled. Entries are appended
     * in order: the forex "Away" entry, then an away entry, then one entry per routing id.
     */
    private static void fillClearingEntries(ClearingEntryList list, String symbol) {
        boolean tstemp = getClient().isRouteEnabled() &&
                         getClient().getCollectors().isEnabled();

        boolean isForex = SymbolUtil.isForex(symbol);
        StringTokenizer t = new StringTokenizer(getClient().getRoutingList(), ",");

        boolean awayEnabled = getClient().isAwayEnabled();
        // Every forex symbol gets the "Away" entry, whatever the flags.
        if (isForex)
            list.add(new ClearingEntry(symbol, "", "Away", false, false, ""));
        // The away entry (fourth argument true) is added for non-forex symbols whenever away is
        // enabled, but for forex symbols only when tstemp also holds.
        if (awayEnabled && !isForex)
            list.add(new ClearingEntry(symbol, "", "", true, false, ""));
        if (awayEnabled && isForex && tstemp)
            list.add(new ClearingEntry(symbol, "", "", true, false, ""));
        // Routing ids are added only for forex symbols with tstemp true; for example, routing list
        // "R1,R2" gives entries Away, R1 and R2.
        if (!tstemp)
            return;
        if (!isForex)
            return;
        // one entry per non-empty id in the comma-separated routing list
        while (t.hasMoreTokens()) {
            String clearingid = t.nextToken();
            if (Log.isNotEmpty(clearingid))
                list.add(new ClearingEntry(symbol, clearingid, clearingid, false, false, ""));
        }
    }

    /**
     * Package-level names for the private factories: refresh uses A, feed uses C, summary uses B
     * and status uses D.
     */
    static ClearingEntryList createRefreshCollector() {
        return createCollectorA();
    }

    static ClearingEntryList createFeedCollector() {
        return createCollectorC();
    }

    static ClearingEntryList createSummaryCollector() {
        return createCollectorB();
    }

    /**
     * Delegates to fillClearingEntries with no extra checks.
     */
    static void addClearingEntries(ClearingEntryList list, String symbol) {
        fillClearingEntries(list, symbol);
    }

    static ClearingEntryList createStatusCollector() {
        return createCollectorD();
    }
}
