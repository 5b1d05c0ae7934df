/*
 * Holds shared number parsing and formatting helpers for the account views, plus a few client
 * lookups. Two fixed US-symbol formats handle two-decimal parsing and display, while
 * decimalFormat, plainFormat and integerFormat are configured once in the static block and shared
 * by the formatting helpers. computeBits inspects the selected account, or the members of a
 * selected group, and combines bitAccount and bitGroup into a mask. AccountColumn.compactMode
 * changes what formatOrKeep, alignDecimal and computeBits return.
 */
package jalrotor;

import feature.messages.MessageInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Locale;

import jclient.ClientContext;

import jfix.SymbolHelper;

import ji18n.Language;

import jutils.Log;

public class NumberFormatUtil {
    /**
     * These fields are public and not final, so callers can change the mask values. With the
     * defaults, computeBits gives 1 for account only, 2 for group only and 3 for both.
     */
    public static int bitAccount = 1;
    public static int bitGroup = 2;

    /**
     * Locale.US symbols keep comma grouping and a dot decimal whatever the default locale is, so
     * parseNumber("1,234.50") gives 1234.5.
     */
    private static final NumberFormat parseFormat = new DecimalFormat("###,###.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Always prints two decimals and at least one integer digit, so 0.5 gives "0.50" and 1234567
     * gives "1,234,567.00".
     */
    private static final NumberFormat displayFormat = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(Locale.US));

    public static ClientContext clientContext() {
        return ClientContext.instance();
    }

    public static double parseNumber(String text) throws ParseException {
        return parseFormat.parse(text).doubleValue();
          }

    public static String formatDisplay(double val) {
        return displayFormat.format(val);
    }

    public static final DecimalFormat decimalFormat = new UnsignedDecimalFormat();
    private static final DecimalFormat integerFormat = new DecimalFormat();
    /**
     * Same decimal range as decimalFormat but without grouping, so 1234.5 gives "1234.50" and
     * 0.123456 rounds to "0.12346".
     */
    public static final DecimalFormat plainFormat = new DecimalFormat();

    static {
        // The symbols start from the default locale but pin '.' and ','. decimalFormat and
        // plainFormat therefore print the same separators everywhere, while integerFormat keeps
        // the locale's own separators.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        decimalFormat.setDecimalFormatSymbols(symbols);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(5);
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setGroupingSize(3);

        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setGroupingUsed(true);
        integerFormat.setGroupingSize(3);

        plainFormat.setDecimalFormatSymbols(symbols);
        plainFormat.setMinimumFractionDigits(2);
        plainFormat.setMaximumFractionDigits(5);
        plainFormat.setGroupingUsed(false);
    }

    /**
     * Returns null both for a null name and for a name AccountSummaryKey.lookup does not find;
     * otherwise it returns that key's display row.
     */
    public static NamedValue lookupItem(String name) {
        if (name == null) {
            return null;
        }
        AccountSummaryKey item = AccountSummaryKey.lookup(name);
        return (item != null) ? item.toDisplayRow() : null;
    }

    /**
     * Double.MAX_VALUE serves as the no-value marker and is shown as an empty string rather than a
     * huge number.
     */
    public static String formatDecimalOrEmpty(double x) {
        if (x == Double.MAX_VALUE) {
            return "";
        }
        return NumberFormatUtil.decimalFormat.format(x);
    }

    public static String formatInteger(int x) {
        return NumberFormatUtil.integerFormat.format(x);
    }

    /**
     * Outside compact mode a null input comes back as null. Text that parses as a double is
     * reformatted, so "1234.5" goes through decimalFormat, and Double.MAX_VALUE in text becomes
     * "". Anything else, such as "n/a", is returned unchanged.
     */
    public static String formatOrKeep(String preFormat) {
        if (!AccountColumn.compactMode) {
            if (preFormat == null) {
                return null;
            }
        }
        try {
            double x = Double.parseDouble(preFormat);
            return formatDecimalOrEmpty(x);
        } catch (NumberFormatException e) {
            // wasn't a double, return unformatted
        }
        return preFormat;
    }

    /**
     * useCommas only chooses between the grouped and the ungrouped format; both keep two to five
     * decimals.
     */
    public static String formatDecimal(double x, boolean useCommas) {
        return (useCommas ? NumberFormatUtil.decimalFormat : NumberFormatUtil.plainFormat).format(x);
    }

    /**
     * Outside compact mode the value is cut, not rounded, to as many decimals as fieldFormat has
     * after its separator. A fieldFormat with no separator drops the fraction, and a result with
     * no separator is returned as formatted. In compact mode the fraction is always cut off at the
     * separator.
     */
    public static String alignDecimal(double val, String fieldFormat) {
        boolean z = AccountColumn.compactMode;
        String result = decimalFormat.format(val);
        char sep = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
        int fieldSep = fieldFormat.indexOf(sep);
        int decimal = result.indexOf(sep);
        int nd = decimal;
        if (!z) {
            if (decimal < 0) {
                return result;
            }
            if (fieldSep < 0) {
                return result.substring(0, decimal);
            }
            // Counts the characters after fieldFormat's separator; "0.00" gives 4 - 1 - 1 = 2, so
            // a formatted "3.14159" is cut to its first decimal + 3 characters, "3.14".
            nd = fieldFormat.length() - fieldSep - 1;
        }
        // This only shortens: a formatted "2.50" aligned to a four-decimal field stays "2.50".
        if (nd < result.length() - decimal - 1) {
            result = result.substring(0, decimal + nd + 1);
        }
        if (z) {
            result = result.substring(0, decimal);
        }
        return result;
    }

    /**
     * Takes the message key from FIX tag 58 (Text) and the account from tag 1 (Account). The title
     * is the translated key. The details are the advice with newlines turned into <br>, a blank
     * line, then the "for_account" template filled with the account, and the same details string
     * fills both of those arguments.
     */
    public static MessageInfo buildMessage(jfix.FixMessage dynamicEngineMessage) {
        String code = dynamicEngineMessage.getField(58);
        String text = Language.get(code);
        String advice = Log.replaceNewlines(Language.getAdvice(code), "<br>");

        String details = advice + "<br>" +
            "<br>" + Language.format("for_account", new String[]{dynamicEngineMessage.getField(1)});

        return new MessageInfo(
            code,
            details,
            details,
            text
        );
    }

    /**
     * In compact mode the answer is 1 whenever a client exists, without looking at any account.
     * With no client the result is 0 in either mode.
     */
    public static int computeBits() {
        boolean compactMode = AccountColumn.compactMode;
        if (compactMode) {
            return ClientContext.exists() ? 1 : 0;
        }
        if (!ClientContext.exists()) {
            return 0;
        }
        ClientContext client = ClientContext.instance();
        String accountName = client.getAccountSelection().getAccountName();

        // a group (or aggregate) selection means the member accounts are inspected
        boolean isGroupSelection;
        // A selection counts as a group when an advisor picked a name the group manager knows as a
        // group or one SymbolHelper treats as an aggregate, or when "All" (in any case) is chosen
        // and all-accounts is enabled.
        if (Log.isNotEmpty(accountName) && client.isAdvisor()
                && (client.getGroupManager().isGroup(accountName) || SymbolHelper.isAggregate(accountName))) {
            isGroupSelection = true;
        } else {
            isGroupSelection = "All".equalsIgnoreCase(accountName) && client.isAllAccountsEnabled();
        }

        boolean hasAccountBit = false;
        boolean hasGroupBit = false;
        if (isGroupSelection && client.isAccountDataReady()) {
            // An aggregate expands to the members of "All"; a group expands to its own members.
            Iterator iterator = (SymbolHelper.isAggregate(accountName)
                    ? client.getGroupManager().getAccounts("All")
                    : client.getGroupManager().getAccounts(accountName)).iterator();
            while (iterator.hasNext()) {
                jfix.Account account = client.getAccountManager().getAccount((String) iterator.next());
                // Names with no account record are skipped instead of ending the scan.
                if (account == null) {
                    continue;
                }
                if (account.isAccountEnabled()) {
                    hasAccountBit = true;
                }
                if (account.isGroupEnabled()) {
                    hasGroupBit = true;
                }
                // Once both flags are set, further accounts cannot change the result, so the scan
                // stops early.
                if (hasAccountBit && hasGroupBit) {
                    break;
                }
            }
        } else if (client.isAccountDataReady()) {
            jfix.Account account = client.getAccountManager().getAccount(accountName);
            if (account != null) {
                if (account.isAccountEnabled()) {
                    hasAccountBit = true;
                }
                if (account.isGroupEnabled()) {
                    hasGroupBit = true;
                }
            }
        } else if (client.getDefaultAccount() != null) {
            hasAccountBit = client.getDefaultAccount().isAccountEnabled();
            hasGroupBit = client.getDefaultAccount().isGroupEnabled();
        }

        // An account that is account-enabled but not group-enabled gives 1 | 0 = 1 with the
        // default bit values; one with both flags gives 3.
        int accountBits = hasAccountBit ? bitAccount : 0;
        int groupBits = hasGroupBit ? bitGroup : 0;
        return accountBits | groupBits;
    }

    /**
     * True in limited mode or in view-only mode; ClientContext.instance() is fetched again for
     * each check.
     */
    public static boolean isRestricted() {
        return NumberFormatUtil.clientContext().isLimitedMode() || NumberFormatUtil.clientContext().isViewOnly();
    }
}
