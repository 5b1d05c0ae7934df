/*
 * Holds one contract definition, built either from a bare symbol or from a TagBuffer of numeric
 * tags, and writes a contract request back out. The TagBuffer constructor fills nearly every field
 * in one pass: it derives trading class and a fallback symbol from tag 6443 and splits five
 * exchange-list tags into summary and detail strings. EntryGroup creates entries that way and
 * passes each one its nested group as the segment. The later getters and setters are aliases over
 * the same fields.
 */
package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import jutils.ListUtil;
import jutils.Utils;

public class ContractEntry extends FixField {
	public String getTicker() {
		return ticker;
	}

	private String symbol;
	private String fallbackSymbol;
	private String ticker;
	private int conId;
	private String currency;
	private String listingExchange;
	private Contract2 assetType;
	private String expiration;
	private String strikePrice;
	private String tradingClass;
	private boolean valid;
	private String right;
	private String directedExchange;
	private String bidDetailsA;
	private String bidDetailsB;
	private String askDetailsA;
	private String askDetailsB;
	private String lastDetailsA;
	private String bidSummaryA;
	private String bidSummaryB;
	private String askSummaryA;
	private String askSummaryB;
	private String lastSummaryA;
	private String localSymbol;
	private String localName;
	private String isin;
	private String cusip;
	private String sedol;
	private String localCode;
	private String primaryExchange;
	private String sourceTag;
	private String qualifier;
	private AccountList accountSpec;
	private String marketRuleA;
	private String marketRuleB;
	private String marketRuleC;
	private String marketRuleD;
	private EntryGroup segment;
	private Set filterSet;

	public List getAccounts() {
		return accounts;
	}

	public Set getFilterSet() {
		return filterSet;
	}

	/**
	 * Suffix that sends a token to the summary half in splitInto, where replaceAll removes it; it
	 * has no regex metacharacters, so the removal is literal.
	 */
	private static final String expiryMarker = "/EXP";
	/**
	 * Codes from tag 6739 split on ';'; isSecurityTypeMatch tests exact membership here, and
	 * entries built from a symbol keep it empty.
	 */
	private List accounts = new ArrayList();
	private ItemGroup itemList;
	/**
	 * Tag numbers as decimal strings; EntryGroup buffers only tokens whose key is in this set, so
	 * a tag the TagBuffer constructor reads must also be listed here to reach it.
	 */
	public static final Set knownTags = new HashSet(Arrays.asList(new String[] {
		Integer.toString(6457),
		Integer.toString(306),
		Integer.toString(310),
		Integer.toString(6445),
		Integer.toString(6453),
		Integer.toString(6454),
		Integer.toString(6503),
		Integer.toString(6443),
		Integer.toString(6444),
		Integer.toString(6004),
		Integer.toString(55),
		Integer.toString(6078),
		Integer.toString(6070),
		Integer.toString(6071),
		Integer.toString(6072),
		Integer.toString(6073),
		Integer.toString(6074),
		Integer.toString(6451),
		Integer.toString(6775),
		Integer.toString(6776),
		Integer.toString(6777),
		Integer.toString(6778),
		Integer.toString(6779),
		Integer.toString(6587),
		Integer.toString(6588),
		Integer.toString(6589),
		Integer.toString(6655),
		Integer.toString(6654),
		Integer.toString(6657),
		Integer.toString(6658),
		Integer.toString(6653),
		Integer.toString(15),
		Integer.toString(6632),
		Integer.toString(6633),
		Integer.toString(6634),
		Integer.toString(6635),
		Integer.toString(6739)		
	}));

	public String getSymbol() {
		return symbol;
	}

	/** the market data permissions the entry was given */
	private final Set<String> permissions = new HashSet<String>();

	public Set<String> permissions() {
		return permissions;
	}

	/** the entry is of the security type */
	public boolean matchesType(Contract2 type) {
		// Compares codes rather than instances; an entry with no asset type counts as
		// Contract2.NONE.
		return type != null && secType().getCode().equals(type.getCode());
	}

	public Contract2 secType() {
		return assetType == null ? Contract2.NONE : assetType;
	}

	public boolean hasExchange() {
		return listingExchange != null && listingExchange.length() > 0;
	}

	public String exchange() {
		return listingExchange;
	}

	/** the group of the entries under this one; an empty one when it has none */
	public EntryGroup node() {
		return segment == null ? EntryGroup.EMPTY : segment;
	}

	public int getConId() {
		return conId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExchange() {
		return listingExchange;
	}

	public Contract2 getAssetType() {
		return assetType;
	}

	public String getExpiration() {
		return expiration;
	}

	public String getStrike() {
		return strikePrice;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public boolean isValid() {
		return valid;
	}

	public String getRight() {
		return right;
	}

	public String getDirectedExchange() {
		return directedExchange;
	}

	/**
	 * With smart set, gives the tokens of tag 6071 that carried /EXP; otherwise the unmarked
	 * tokens.
	 */
	public String getBidDetails(boolean smart) {
		return smart ? bidSummaryA : bidDetailsA;
	}

	/**
	 * Same split, for tag 6072.
	 */
	public String getAskDetails(boolean smart) {
		return smart ? bidSummaryB : bidDetailsB;
	}

	/**
	 * Same split, for tag 6073.
	 */
	public String getLastDetails(boolean smart) {
		return smart ? askSummaryA : askDetailsA;
	}

	/**
	 * Same split, for tag 6074.
	 */
	public String getCloseDetails(boolean smart) {
		return smart ? askSummaryB : askDetailsB;
	}

	/**
	 * Same split, for tag 6451.
	 */
	public String getOpenDetails(boolean smart) {
		return smart ? lastSummaryA : lastDetailsA;
	}

	/**
	 * itemList is set only by the TagBuffer constructor, from tag 6775, so this needs an entry
	 * built that way.
	 */
	public List getItems() {
		return itemList.getItems();
	}

	public String getQualifier() {
		return qualifier;
	}

	public String getIsinValue() {
		return isin;
	}

	public String getCusipValue() {
		return cusip;
	}

	public String getSedolValue() {
		return sedol;
	}

	/**
	 * A non-empty fallback symbol overrides localSymbol here, and likewise localName and localCode
	 * below, so their setters show no effect while a fallback is present.
	 */
	public String getLocalSymbol() {
		return Utils.isNotEmpty(fallbackSymbol) ? fallbackSymbol : localSymbol;
	}

	public String getLocalName() {
		return Utils.isNotEmpty(fallbackSymbol) ? fallbackSymbol : localName;
	}

	public String getLocalCode() {
		return Utils.isNotEmpty(fallbackSymbol) ? fallbackSymbol : localCode;
	}

	public String getPrimaryExchange() {
		return primaryExchange;
	}

	/**
	 * The TagBuffer constructor sets an empty AccountList, and only setAccountSpec replaces it;
	 * its parts are joined with ';'.
	 */
	public String getAccountList() {
		return Utils.join(accountSpec.getParts(), ";");
	}

	public String getSourceTag() {
		return sourceTag;
	}

	public String getFallbackSymbol() {
		return fallbackSymbol;
	}
	
	public EntryGroup getSegment() {
		return segment;
	}
	
	/**
	 * True only when a segment exists and holds at least one entry; hasChildren forwards here.
	 */
	public boolean hasNoSegments() {
		return segment != null && !segment.hasNoSegments();
	}

	public String getMarketRuleA() {
		return marketRuleA;
	}
	
	public String getMarketRuleB() {
		return marketRuleB;
	}
	
	public String getMarketRuleC() {
		return marketRuleC;
	}
	
	public String getMarketRuleD() {
		return marketRuleD;
	}
	
	/**
	 * The ticker holds the ';'-separated kind codes that isSecurityTypeValid and supports search
	 * as text.
	 */
	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	
	public void setFilterSet(Set set) {
		filterSet = set;
		
	}

	public void setLocalSymbol(String _localSymbol) {
		this.localSymbol = _localSymbol;
	}

	public void setLocalName(String _localName) {
		this.localName = _localName;
	}

	public void setLocalCode(String _localCode) {
		this.localCode = _localCode;
	}

	public void setPrimaryExchange(String primaryExchange) {
		this.primaryExchange = primaryExchange;
	}

	public void setAccountSpec(String _accountSpec) {
		this.accountSpec = new AccountList(_accountSpec);
	}

	public void setIsin(String _isin) {
		this.isin = _isin;
	}

	public void setDirectedExchange(String directedExchange) {
		this.directedExchange = directedExchange;
	}

	public void setListingExchange(String listingExchange) {
		this.listingExchange = listingExchange;
	}

	public void setAssetType(Contract2 assetType) {
		this.assetType = assetType;
	}

	/**
	 * A null symbolText throws on toUpperCase; conId 0 makes writeTo take its early return.
	 */
	public ContractEntry(String symbolText) {
		symbol = symbolText.toUpperCase();
		conId = 0;
	}

	public ContractEntry(String symbolText, int qId, Contract2 assetType) {
		symbol = symbolText.toUpperCase();
		conId = qId;
		this.assetType = assetType;
	}

	/**
	 * The segment is the nested group EntryGroup built for this entry, or null for a leaf.
	 */
	public ContractEntry(TagBuffer buf, EntryGroup segment) {
		this.segment = segment;
		conId = buf.getInt(6457);
		currency = buf.getString(15);
		this.listingExchange = buf.getString(306);
		assetType = Contract2.fromString(buf.getString(310));
		expiration = Utils.nullToEmpty(buf.getString(6445));
		strikePrice = Utils.nullToEmpty(buf.getString(6453));
		right = Utils.nullToEmpty(buf.getString(6454));
		directedExchange = Utils.nullToEmpty(buf.getString(6503));
		String detailsTag = Utils.nullToEmpty(buf.getString(6443));
		// Takes the text after the first '/': 'ABC/XYZ' gives 'XYZ', while 'ABC' gives ''.
		tradingClass = detailsTag.indexOf("/") < 0 ? "" : detailsTag.substring(detailsTag.indexOf("/") + 1);
		symbol = buf.getString(55);
		ticker = Utils.nullToEmpty(buf.getString(6070));
		String loc = Utils.nullToEmpty(buf.getString(6739));
		// A missing 6739 gives a fresh empty list instead of splitting an empty string.
		accounts = Utils.isEmpty(loc) ? new ArrayList() : Utils.split(loc, ";");
		qualifier = buf.getString(6078);
		isin = Utils.nullToEmpty(buf.getString(6588));
		cusip = Utils.nullToEmpty(buf.getString(6587));
		sedol = Utils.nullToEmpty(buf.getString(6589));
		primaryExchange = Utils.nullToEmpty(buf.getString(6654));
		accountSpec = new AccountList("");
		sourceTag = Utils.nullToEmpty(buf.getString(6655));
		fallbackSymbol = Utils.nullToEmpty(buf.getString(6653));

		// When 6443 yields no trading class, it becomes the fallback symbol, prefixed to any 6653
		// value: 'ABC' with 'DEF' gives 'ABC;DEF'. This must run after 6653 is read and before the
		// validity check.
		if (Utils.isNotEmpty(detailsTag) && Utils.isEmpty(tradingClass) && Utils.isNotEmpty(fallbackSymbol)) {fallbackSymbol = detailsTag + ";" + fallbackSymbol;		
		} else if (Utils.isNotEmpty(detailsTag) && Utils.isEmpty(tradingClass)) {
			fallbackSymbol = detailsTag;		
		}
		
		// Valid when tag 6444 is true or any fallback symbol exists, including one derived just
		// above.
		boolean validEntry = buf.getBoolean(6444) || Utils.isNotEmpty(fallbackSymbol);
		valid = validEntry;
		// Both buffers serve all five tags; splitInto empties them first, and each result is
		// copied out with toString before the next call.
		StringBuffer summary = new StringBuffer();
		StringBuffer details = new StringBuffer();
		splitInto(summary, details, buf.getString(6071));
		bidDetailsA = details.toString();
		bidSummaryA = summary.toString();
		splitInto(summary, details, buf.getString(6072));
		bidDetailsB = details.toString();
		bidSummaryB = summary.toString();
		splitInto(summary, details, buf.getString(6073));
		askDetailsA = details.toString();
		askSummaryA = summary.toString();
		splitInto(summary, details, buf.getString(6074));
		askDetailsB = details.toString();
		askSummaryB = summary.toString();
		splitInto(summary, details, buf.getString(6451));
		lastDetailsA = details.toString();
		lastSummaryA = summary.toString();
		
		// The qualifier and the four market rules skip nullToEmpty, so they keep whatever
		// getString returns for an absent tag.
		itemList = new ItemGroup(buf.getString(6775));		
		marketRuleA = buf.getString(6632);
		marketRuleB = buf.getString(6633);
		marketRuleC = buf.getString(6634);
		marketRuleD = buf.getString(6635);
		
	}

	/**
	 * A substring test on the ticker, so 'OPT' matches 'STK;OPT', and also matches any longer key
	 * that contains it; an empty code or ticker gives false.
	 */
	public boolean isSecurityTypeValid(Contract2 securityType) {
		return Utils.isNotEmpty(securityType.getCode())
			&& Utils.isNotEmpty(ticker)
			&& ticker.indexOf(securityType.getCode()) >= 0;
	}
	
	/**
	 * Unlike isSecurityTypeValid, this needs an exact element of accounts and rejects
	 * Contract2.EXCLUDED.
	 */
	public boolean isSecurityTypeMatch(Contract2 securityType) {
		return Utils.isNotEmpty(securityType.getCode())
			&& !Contract2.EXCLUDED.equals(securityType)
			&& accounts.contains(securityType.getCode());
	}

	/**
	 * Splits arg on ';': a token with /EXP after its first character goes to summary with /EXP
	 * removed, and any other token to details, each side rejoined with ';'. For example,
	 * 'A/EXP;B;C/EXP' gives summary 'A;C' and details 'B'. A token starting with /EXP stays in
	 * details unchanged.
	 */
	private static void splitInto(StringBuffer summary,
			StringBuffer details, String arg) {
		if (summary.length() > 0) {
			summary.delete(0, summary.length());
		}
		if (details.length() > 0) {
			details.delete(0, details.length());
		}
		if (!Utils.isEmpty(arg)) {
			for (StringTokenizer st1 = new StringTokenizer(arg, ";"); st1
					.hasMoreTokens();) {
				String token = st1.nextToken();
				StringBuffer sb = token.indexOf(expiryMarker) > 0 ? summary : details;
				if (sb == summary) {
					token = token.replaceAll(expiryMarker, "");
				}
				if (sb.length() > 0) {
					sb.append(";");
				}
				sb.append(token);
			}
		}
	}

	/**
	 * Writes 6040=5, the symbol, and 310 unless the type is missing or NONE. A conId of zero or
	 * less goes straight to 6320=1 and 6469=1. Otherwise 6457 with the conId comes first, skipped
	 * for Contract2.WITHOUT_CONID, followed by the same two closing tags.
	 */
	@Override
	public void writeTo(StringBuffer sb) {
        	appendIntTag(sb, 6040, 5);
        appendTag(sb, 55, symbol);
        if (assetType != null && assetType != (Contract2.NONE)) {
            appendTag(sb, 310, assetType.getCode());
        }
        if (this.conId > 0) {
        } else {
            appendIntTag(sb, 6320, 1);
            appendIntTag(sb, 6469, 1);
            return;
        }
        if (assetType != (Contract2.WITHOUT_CONID)) {
            appendIntTag(sb, 6457, conId);
        }
        appendIntTag(sb, 6320, 1);
        appendIntTag(sb, 6469, 1);
	}

	public String toString() {
		return "symbol=" + symbol;
	}

	/**
	 * Maps null to '' before upper-casing, so EntryGroup keys are never null and ignore case.
	 */
	public static String normalizeSymbol(String symbol) {
		return Utils.nullToEmpty(symbol).toUpperCase();
	}
	
	/**
	 * Turns each yyyyMM tag into a month name and two-digit year: '202403' parses month 3 and year
	 * '24', giving Utils.MONTHS[2] + '24'. 'NOEXP' passes through unchanged. A tag whose parse or
	 * lookup throws is logged and dropped, so the result can be shorter than the input. A list
	 * that ListUtil.hasItems rejects yields null.
	 */
	public static List expandTags(List tags) {
		List result = null;
		if (ListUtil.hasItems(tags)) {
			result = new ArrayList(tags.size());
			for (Iterator i = tags.iterator(); i.hasNext();) {
				String tag = (String) i.next();
				try {
					boolean noExpand = "NOEXP".equals(tag);
					if (noExpand) {
						result.add(tag);
						continue;
					}
					int t = Integer.parseInt(tag.substring(4));
					String d = tag.substring(2,4);
					result.add(Utils.MONTHS[t-1]+d);
				} catch (Exception e) {
					Utils.logException(e);
				}
			}
		}
		return result;
	}

	// --- an underlying's expiries, as the session's expiry service gives them: 6445 holds them
	// ';'-separated, options as yyyyMMdd, futures as yyyyMM

	/** the expiries (options: yyyyMMdd) */
	public List getExpiries() {
		// The TagBuffer constructor maps a missing 6445 to '', while the symbol constructors leave
		// expiration null.
		return Utils.split(expiration, ";");
	}

	/** the expiries ';'-separated: as given when daily, else each month as MMMyy */
	public String getExpiryString(boolean daily) {
		// A null from expandTags also falls back to the raw expiration.
		List months = daily ? null : expandTags(getExpiries());
		return daily || months == null ? expiration : Utils.join(months, ";");
	}

	public boolean hasSecType(String code) {
		return assetType != null && code.equals(assetType.getCode());
	}

	public boolean hasSecType(Contract2 type) {
		return hasSecType(type.getCode());
	}

	/** what a definition filter knows the entry's options and futures by: their exchange */
	public String getOptionFilterKey() {
		// Options and futures share the same key, the listing exchange from tag 306.
		return listingExchange;
	}

	public String getFutureFilterKey() {
		return listingExchange;
	}

	// --- the entry as a contract menu lists it: its kind (the asset type), the entries under it
	// (its segment), the kinds it offers (the ticker's keys) and those active for it (its
	// accounts), its owner (the primary exchange) and its issuer (symbol, local name, currency)

	public Contract2 getType() {
		return secType();
	}

	public void setType(Contract2 type) {
		setAssetType(type);
	}

	public EntryGroup getChildren() {
		return node();
	}

	public boolean hasChildren() {
		return hasNoSegments();
	}

	/** the keys of the kinds the entry offers, separated by ";" */
	public String getKeys() {
		return Utils.nullToEmpty(ticker);
	}

	public void setKeys(String keys) {
		setTicker(keys);
	}

	public List getActiveKeys() {
		return accounts;
	}

	public void setKeySet(Set keySet) {
		setFilterSet(keySet);
	}

	/** the entry offers the kind: its code is among the entry's keys */
	public boolean supports(Contract2 kind) {
		return isSecurityTypeValid(kind);
	}

	public boolean supports(String code) {
		// The same substring test as isSecurityTypeValid, applied to a raw code against getKeys().
		return Utils.isNotEmpty(code) && getKeys().indexOf(code) >= 0;
	}

	public String getOwner() {
		return primaryExchange;
	}

	public void setOwner(String owner) {
		setPrimaryExchange(owner);
	}

	public String getDetail() {
		return getLocalCode();
	}

	public void setDetail(String detail) {
		setLocalCode(detail);
	}

	public String getDescription() {
		return getLocalSymbol();
	}

	public String getIssuerId() {
		return symbol;
	}

	public String getIssuerName() {
		return getLocalName();
	}

	public String getRegion() {
		return currency;
	}

	public String getContractType() {
		return tradingClass;
	}

	public String getId() {
		return String.valueOf(conId);
	}

	/** the key a smart-routed item of the entry is listed under */
	public String getSmartKey() {
		return sourceTag;
	}

	/** the entry can be routed to an exchange of the user's choice */
	public boolean supportsDirected() {
		return Utils.isNotEmpty(directedExchange);
	}

	/**
	 * The exchanges of each kind of listing, from tags 6071 to 6074 and 6451: directed gives
	 * those marked "/EXP", otherwise the rest.
	 */
	public String getStandardKeys(boolean directed) {
		return getBidDetails(directed);
	}

	public String getDerivativeKeys(boolean directed) {
		return getAskDetails(directed);
	}

	public String getUnderlyingKeys(boolean directed) {
		return getLastDetails(directed);
	}

	public String getOptionKeys(boolean directed) {
		return getCloseDetails(directed);
	}

	public String getAlternativeKeys(boolean directed) {
		return getOpenDetails(directed);
	}
}
