package jfix;

/**
 * A contract as the server describes it: contract id, symbol, security type, exchange and
 * currency. REVERSED and STANDARD mark how a contract's price is quoted: a reversed contract
 * shows its price with the opposite sign.
 */
public class Contract2 {
    /**
     * These constants and the others built with the same empty fields differ only by identity, so
     * kinds are compared with ==, not by their fields.
     */
    public static final Contract2 STANDARD = new Contract2(0, "", "", "", "");
    public static final Contract2 REVERSED = new Contract2(0, "", "", "", "");
    public static final Contract2 STOCK = new Contract2(0, "", "STK", "", "");
    /** a combination of legs, which has no contract of its own until its legs are given */
    public static final Contract2 BAG = new Contract2(0, "", "BAG", "", "");
    /** the security type of the contract a scanned combination is defined on */
    public static final Contract2 COMBO_BASE = BAG;
    /** the kind of a chart's main graphs */
    public static final Contract2 MAIN = new Contract2(0, "", "", "", "");
    /** no security type */
    public static final Contract2 NONE = new Contract2(0, "", "", "", "");
    /** a security type left out of a selection */
    public static final Contract2 EXCLUDED = new Contract2(0, "", "", "", "");
    /** a security type whose requests go without the contract id */
    public static final Contract2 WITHOUT_CONID = new Contract2(0, "", "", "", "");
    /** an order sized by the money it is worth rather than by its quantity */
    public static final Contract2 MONETARY = new Contract2(0, "", "", "", "");
    /** the security type a new contract starts with: none yet */
    public static final Contract2 DEFAULT = NONE;

    /** The security type of the code (the menu entry kind of its code), or NONE for an empty one. */
    public static Contract2 fromString(String code) {
        // Null or empty gives the shared NONE, which DEFAULT, ANY, UNKNOWN and UNTAGGED_KIND also
        // are.
        if (code == null || code.length() == 0) {
            return NONE;
        }
        // Most kinds listed here are declared further down; calling this from a static initializer
        // placed above them would meet nulls.
        for (Contract2 kind : new Contract2[] { BAG, SMART, NON_MATCHING, LEGGED, DERIVATIVE, UNDERLYING, ALTERNATIVE, EXTRA,
                MARKER, SLB, CLOSING, DIVIDER, SPREAD, STRATEGY, GROUP, ISSUER }) {
            // A listed code returns the shared instance, so == holds for it.
            if (kind.secType.equals(code)) {
                return kind;
            }
        }
        // A new instance on each call, so two results for the same unlisted code are not ==.
        return new Contract2(0, "", code, "", "");
    }

    /** the security type codes the server knows */
    private static final java.util.List<String> KNOWN_CODES = java.util.Arrays.asList(
        "STK", "OPT", "FUT", "FOP", "IND", "CASH", "BOND", "WAR", "IOPT", "CFD", "FUND", "BAG", "CMDTY", "BILL", "NEWS");

    /** The security type of a known code, or NONE for an unknown one unless any code is allowed. */
    public static Contract2 fromCode(String code, boolean allowUnknown) {
        // The code lookup is exact and case sensitive, and null is never known; with allowUnknown,
        // any code gets a type from fromString.
        return allowUnknown || KNOWN_CODES.contains(code) ? fromString(code) : NONE;
    }

    /** The security type of a known code, or NONE for an unknown one. */
    public static Contract2 fromCode(String code) {
        return fromCode(code, false);
    }

    /** the code of futures */
    public static final String FUT = "FUT";

    public boolean isIndex() {
        return "IND".equals(secType);
    }

    /** bonds and bills */
    public boolean isFixedIncome() {
        return "BOND".equals(secType) || "BILL".equals(secType);
    }

    /** an option: its quotes are points taken at its underlying's price, up to its date */
    public boolean hasDate() {
        return OPTION.equals(secType) || FUTURES_OPTION_TYPE.equals(secType);
    }

    /** options, options on futures and warrants: priced by a model of their underlying */
    public boolean isOptionLike() {
        return OPTION.equals(secType) || FUTURES_OPTION_TYPE.equals(secType) || isWarrant() || "IOPT".equals(secType);
    }

    /** orders of the type can be worked by an algorithm: stocks, options, futures and currencies */
    public boolean supportsAlgo() {
        return "STK".equals(secType) || OPTION.equals(secType) || FUT.equals(secType) || CASH.equals(secType);
    }

    /** bonds and bills are priced in percent of their face value */
    public boolean isPercentPriced() {
        return isFixedIncome();
    }

    /** currencies, commodities and crypto currencies are counted in their own unit, not in shares */
    public boolean hasUnit() {
        return CASH.equals(secType) || "CMDTY".equals(secType) || "CRYPTO".equals(secType);
    }

    /** orders of the type can carry a total value and size limit: a tradable type other than an index */
    public boolean supportsLimits() {
        // NEWS is among the known codes but excluded here, as is IND.
        return KNOWN_CODES.contains(secType) && !isIndex() && !"NEWS".equals(secType);
    }

    public boolean isWarrant() {
        return "WAR".equals(secType);
    }

    /** the security type code */
    public String getCode() {
        return secType;
    }

    /** the security type of a currency */
    public static final String CASH = "CASH";
    /** the security type of a bond */
    public static final String BOND = "BOND";
    /** any security type: a service request that covers them all */
    public static final String SEC_TYPE = "*";
    /** the kind of contracts without a security type, which get no symbol news tag */
    public static final Contract2 UNTAGGED_KIND = NONE;
    /** stands for the quote matrix's rows, which are no single contract */
    public static final Contract2 QUOTE_MATRIX = new Contract2(0, "", "", "", "");

    /**
     * All fields are final, so the shared constants keep their codes.
     */
    private final int conid;
    private final String symbol;
    private final String secType;
    private final String exchange;
    private final String currency;

    public Contract2(int conid, String symbol, String secType, String exchange, String currency) {
        this.conid = conid;
        this.symbol = symbol;
        this.secType = secType;
        this.exchange = exchange;
        this.currency = currency;
    }

    public int getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return symbol + " " + secType + " " + exchange + " " + currency;
    }

    /** Options and futures options carry greeks. */
    public boolean supportsGreeks() {
        return "OPT".equals(secType) || "FOP".equals(secType);
    }

    /** the type's market data is worked through the option model, which must be ready first */
    public boolean needsWarmup() {
        // The same set as supportsGreeks: OPT and FOP only.
        return supportsGreeks();
    }

    /** Stocks, indexes and futures have options written on them. */
    public boolean hasOptions() {
        return "STK".equals(secType) || "IND".equals(secType) || "FUT".equals(secType);
    }

    /** the demo data levels of a demo session's cells: news only, charts, both, or charts alone */
    public static final Contract2 NEWS = new Contract2(0, "", "", "", "");
    /**
     * Like NEWS above, these have empty fields and are told apart only by identity.
     */
    public static final Contract2 CHART = new Contract2(0, "", "", "", "");
    public static final Contract2 FULL = new Contract2(0, "", "", "", "");
    public static final Contract2 CHART_ONLY = new Contract2(0, "", "", "", "");
    /** the security type of options */
    public static final String OPTION = "OPT";
    /** the security type of futures options */
    public static final String FUTURES_OPTION_TYPE = "FOP";

    /** the security type shown in the alternate table layout: bonds, quoted as a rate */
    public static final String ALTERNATE_TYPE = BOND;

    /** Known security types that can be ordered: all but indexes and news. */
    public static boolean isTradableType(Contract2 type) {
        // The same test as supportsLimits, taken on a type that may be null.
        return type != null && KNOWN_CODES.contains(type.getCode()) && !"IND".equals(type.getCode())
                && !"NEWS".equals(type.getCode());
    }

    /** the definition's security type and details, e.g. "OPT 20260116 150.0 C" */
    public static String describe(jsecdef.SecDef secDef) {
        return secDef.getSecType().getCode() + " " + secDef.getDetails();
    }

    /** the kind of a news topic group's definition, whose symbols are listed under their group */
    public static final Contract2 GROUPED = new Contract2(0, "", "", "", "");

    /** the kind of a contract whose security type is not known: none given */
    public static final Contract2 UNKNOWN = NONE;

    /** the kind of contracts that have no price history to chart */
    public static final Contract2 UNSUPPORTED = new Contract2(0, "", "NEWS", "", "");
    /** whether the news server has news of the contract: a listed contract, not cash or a combo */
    public static boolean isNewsSupported(jclient.Instrument2 contract) {
        // Conid 0 marks an unresolved contract, which gets no news.
        return contract != null && contract.getConid() != 0 && !CASH.equals(contract.getSecType())
            && !"BAG".equals(contract.getSecType());
    }

    /** the security type of the penny option pilot's service (OPRAPENNY) */
    public static final String SERVICE = "OPT";
    /** the security type code of a combination of legs, as an instrument gives it */
    public static final String COMBO = "BAG";
    // --- the security type of an API client's request (ixnorel.ContractRequest)
    /** futures: a type given with a multiplier and no option fields; parse gives this instance for FUT */
    public static final Contract2 WITH_MULTIPLIER = new Contract2(0, "", "FUT", "", "");

    /** the security type an API client wrote (any case); futures as WITH_MULTIPLIER */
    public static Contract2 parse(String code) {
        // Trimmed and upper-cased first, e.g. " fut " gives WITH_MULTIPLIER, "opt" a new OPT type,
        // null gives NONE.
        String upper = code == null ? "" : code.trim().toUpperCase();
        // Only parse returns WITH_MULTIPLIER; FUTURE also has the code FUT but is another
        // instance.
        return "FUT".equals(upper) ? WITH_MULTIPLIER : fromString(upper);
    }

    /** a security type was given */
    public boolean isSpecified() {
        return secType != null && secType.length() > 0;
    }

    /** a type with an expiry: options, futures, future options and warrants */
    public boolean hasExpiry() {
        return "OPT".equals(secType) || "FUT".equals(secType) || "FOP".equals(secType) || "WAR".equals(secType);
    }

    /** a type whose contracts a request names by a symbol: any given type */
    public boolean hasSymbol() {
        return isSpecified();
    }

    /** a type derived from another contract, written with its strike, right and expiry */
    public boolean isDerivative() {
        // The same set as hasStrike: OPT, FOP and WAR, so futures are not derivatives by this
        // test.
        return hasStrike();
    }

    /** the type is a combination of legs */
    public static boolean isBagType(Contract2 type) {
        // Identity test: fromString("BAG") returns BAG itself, but any other Contract2 built with
        // "BAG" fails it.
        return type == BAG;
    }

    /** contracts of the type have no expiry */
    public static boolean neverExpires(Contract2 type) {
        // A null type throws NullPointerException.
        return !type.hasExpiry();
    }

    /** a type with a strike and a right */
    public boolean hasStrike() {
        return "OPT".equals(secType) || "FOP".equals(secType) || "WAR".equals(secType);
    }

    /** a contract of a security type the server does not know, which cannot be traded here */
    public boolean isUnsupported() {
        // Null counts as unsupported, as do codes missing from KNOWN_CODES such as SSF, FIXED and
        // SPECIAL.
        return secType == null || !KNOWN_CODES.contains(secType);
    }

    // --- the security types a definition request names (trader.order.entry.DefinitionSelector)
    /** the security type of futures */
    public static final Contract2 FUTURE = new Contract2(0, "", "FUT", "", "");
    /** a single stock future: a future on one stock */
    public static final Contract2 SSF = new Contract2(0, "", "SSF", "", "");
    /** a combo underlying held in a fixed ratio to the legs, sized as a stock */
    public static final Contract2 FIXED_RATIO = new Contract2(0, "", "FIXED", "", "");
    /** a combo underlying whose fractional ratio scales the legs' ratios */
    public static final Contract2 SPECIAL = new Contract2(0, "", "SPECIAL", "", "");
    /** any security type: a definition request that names none */
    public static final Contract2 ANY = NONE;
    /** a security type the request names: one with a code */
    public boolean isValid() {
        // The same test as isSpecified and hasSymbol.
        return secType != null && secType.length() > 0;
    }

    /** the format sizes are shown in: whole units with grouping */
    public static final java.text.Format SIZE_FORMAT = new java.text.DecimalFormat("#,##0");

    // --- the kinds of definitions the strategy filters tell apart (jsecdef.SecDef.getType)
    /** calls: options and futures options with the call right */
    public static final Contract2 CALL = new Contract2(0, "", "OPT", "", "");
    /** puts: options and futures options with the put right */
    public static final Contract2 PUT = new Contract2(0, "", "OPT", "", "");
    /** definitions of the alternate table layout's type (bonds) */
    public static final Contract2 ALTERNATE = new Contract2(0, "", ALTERNATE_TYPE, "", "");

    /** contracts with an expiry list on one exchange, which their data is asked of */
    public boolean usesListingExchange() {
        // The same set as hasExpiry.
        return hasExpiry();
    }

    /** a call or a put */
    public boolean isOption() {
        // Identity: CALL and PUT share the code OPT, and an OPT type from fromString or parse is
        // neither.
        return this == CALL || this == PUT;
    }

    // --- the security type as a descriptor of the contracts of its kind (NewsDescriptor, EmptyDescriptor)
    protected Contract2() {
        // Conid 0 and empty texts: the base for descriptor subclasses.
        this(0, "", "", "", "");
    }

    /** the type's name as the user sees it */
    public String getDisplayName() {
        return secType;
    }

    /** the type's id on the wire; -1 for a type the server has none for */
    public int getTypeId() {
        return 0;
    }

    /** the sub type's id on the wire; -1 for none */
    public int getSubTypeId() {
        return 0;
    }

    /** what the type is known by in settings and maps */
    public String getKey() {
        // The code, so distinct kinds with one code share a key, e.g. CALL and PUT both give
        // "OPT".
        return getSecType();
    }

    /** the one line text of a contract of the type, from its loaded details */
    public String formatDescription(DetailsLoadCallback details, boolean brief, boolean html, boolean multiline, boolean withPrefix) {
        String description = details.getDescription();
        // Brief, or a null or empty description, gives the symbol alone; e.g. symbol "IBM",
        // description "INTL BUS" gives "IBM INTL BUS", and with the prefix on an STK type "STK IBM
        // INTL BUS".
        String text = brief || description == null || description.length() == 0 ? details.getSymbol() : details.getSymbol() + " " + description;
        return withPrefix ? getSecType() + " " + text : text;
    }

    /** the text of an execution of a contract of the type */
    public String formatExecution(talrenex.Execution execution, boolean flag, boolean detailed) {
        return getExecutionText(execution);
    }

    public String getExecutionText(talrenex.Execution execution) {
        return String.valueOf(execution);
    }

    /** adds the entries of the contract's description: its symbol and description */
    public void fillDescription(feature.description.EntryList entries, DetailsLoadCallback details) {
        entries.add(new feature.description.ValueEntry(trader.common.tag.Tags.SYMBOL, details.getSymbol()));
        entries.add(new feature.description.ValueEntry(trader.common.tag.Tags.DESCRIPTION, details.getDescription()));
    }

    public feature.description.EntryList createDescription(DetailsLoadCallback details, boolean flag) {
        feature.description.EntryList entries = new feature.description.EntryList();
        fillDescription(entries, details);
        return entries;
    }

    /** information only: no market data, orders or trading */
    public boolean isInformational() {
        // A subclass returning true turns off market data, trading and orders together, through
        // the three checks below.
        return false;
    }

    public boolean supportsMarketData() {
        return !isInformational();
    }

    public boolean isTradable() {
        return !isInformational();
    }

    public boolean supportsOrders() {
        return !isInformational();
    }

    // --- the kinds of entries a contract selection menu lists, found by their keys

    public static final Contract2 SMART = new Contract2(0, "", "SMART", "", "");
    /**
     * fromString finds a menu kind only through its list, so a kind added here must be added there
     * too.
     */
    public static final Contract2 NON_MATCHING = new Contract2(0, "", "NONMATCHING", "", "");
    public static final Contract2 LEGGED = new Contract2(0, "", "LEGGED", "", "");
    public static final Contract2 DERIVATIVE = new Contract2(0, "", "DERIVATIVE", "", "");
    public static final Contract2 UNDERLYING = new Contract2(0, "", "UNDERLYING", "", "");
    public static final Contract2 ALTERNATIVE = new Contract2(0, "", "ALTERNATIVE", "", "");
    public static final Contract2 EXTRA = new Contract2(0, "", "EXTRA", "", "");
    public static final Contract2 MARKER = new Contract2(0, "", "MARKER", "", "");
    public static final Contract2 SLB = new Contract2(0, "", "SLB", "", "");
    public static final Contract2 CLOSING = new Contract2(0, "", "CLOSING", "", "");
    public static final Contract2 DIVIDER = new Contract2(0, "", "DIVIDER", "", "");
    public static final Contract2 SPREAD = new Contract2(0, "", "SPREAD", "", "");
    public static final Contract2 STRATEGY = new Contract2(0, "", "STRATEGY", "", "");
    public static final Contract2 GROUP = new Contract2(0, "", "GROUP", "", "");
    public static final Contract2 ISSUER = new Contract2(0, "", "ISSUER", "", "");

    /** a kind made of other entries: a group, legged entries, a spread, a strategy or a combo */
    public boolean isComposite() {
        // Groups, legged entries, spreads and strategies match by identity; combos by the BAG
        // code, so any type coded BAG counts.
        return this == GROUP || this == LEGGED || this == SPREAD || this == STRATEGY || COMBO.equals(secType);
    }
}
