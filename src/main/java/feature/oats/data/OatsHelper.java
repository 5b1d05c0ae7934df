/*
 * Static helpers for the reporting feature: factories for cell filters, matchers and dialogs,
 * order id and sequence generation, EST and GMT date handling, and validation of executions,
 * routes and submitted fields. Settings and test mode are read from the ClientContext singleton on
 * each call. nextSequence keeps the only mutable counter, guarded by the class lock, and
 * generateOrderId draws from one shared Random. Each validator is a chain of checks in which the
 * first failing one returns false.
 */
package feature.oats.data;

import feature.oats.config.OatsConfig;
import feature.oats.dialog.CancelReplaceTarget;
import feature.oats.dialog.OatsDialog;
import feature.oats.dialog.OatsReportDialog;
import feature.oats.enums.AccountType;
import feature.oats.enums.TimeInForceOats;

import java.util.HashMap;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JTextField;

import jclient.Cell;
import jclient.CellFilter;
import jclient.ClientContext;

import jfix.CurrencyKey;
import jfix.SymbolHelper;

import jutils.DateTime;
import jutils.Log;

import jalrorio.OrderLeg;

import trader.common.document.DocumentFields;
import trader.common.document.FilterDocument;
import trader.common.document.SeparatorFilterDocument;

import obtator.jutils.TimeZoneUtils;

public class OatsHelper {
    private static final Random random = new Random();
    /**
     * Separator characters handed to both the text fields and the filter documents built below.
     */
    private static final char[] separators = new char[]{',', ';', '|', '#'};
    /**
     * -1 means not seeded yet; the first nextSequence call replaces it.
     */
    private static int sequenceCounter = -1;

    private static OatsConfig getOatsConfig() {
        return getClient().getSettings().getFeatureSettings().getOatsConfig();
    }

    private static ClientContext getClient() {
        ClientContext instance = ClientContext.getInstance();
        return instance;
    }

    public static CellFilter createTargetFilter(Cell cell) {
        return new SameTargetFilter(cell);
    }

    public static CellFilter createTokenFilter(String tokens) {
        return new TokenListFilter(tokens);
    }

    public static boolean isActive(CurrencyKey currency, SymbolHelper symbol) {
        // True when either argument is non-null and active; both null gives false.
        return (currency != null && currency.isActive()) || (symbol != null && symbol.isActive());
    }

    public static ReportMatcher createTokenMatcher(String list) {
        return new TokenMatcher(list);
    }

    public static OatsDialog createReportDialog() {
        OatsReport oatsReport = OatsReport.createBlank();
        return new BlankReportDialog(oatsReport.getNewOrderInfo(), oatsReport);
    }

    public static boolean isListedExchange(String exchange) {
        // Exact, case-sensitive match; null gives false because equals is called on the literals.
        return "NASDAQ".equals(exchange) || "OTCBB".equals(exchange) || "PINK".equals(exchange);
    }

    public static OatsDialog createOatsDialog(OatsReport oatsReport) {
        return new OatsReportDialog(oatsReport.getNewOrderInfo(), oatsReport);
    }

    public static OatsDialog createCancelReplaceDialog(CancelReplaceTarget config) {
        CancelReplaceReport cancelReport = CancelReplaceReport.create(config.getOrder());
        return new CancelReplaceDialog(cancelReport, config);
    }

    public static OatsDialog createReplaceDialog(OatsReport oatsReport, CancelReplaceReport cancelReplaceReport) {
        return new ReplaceDialog(cancelReplaceReport, oatsReport);
    }

    public static synchronized int nextSequence() {
        // The first call seeds from the current time digits rather than zero; later calls add one,
        // and the lock keeps two threads from reading the same counter value.
        if(sequenceCounter == -1) {
            sequenceCounter = Integer.parseInt(new DateTime().getTimeDigits());
        } else {
            ++sequenceCounter;
        }

        return sequenceCounter;
    }

    public static String generateOrderId() {
        DateTime nowCalendar = new DateTime();
        String orderId = nowCalendar.getDateDigits() + nowCalendar.getTimeDigits();

        // Appends three random decimal digits after the date and time digits.
        for(int i = 0; i < 3; ++i) {
            orderId = orderId + random.nextInt(10);
        }

        // 48 is '0'; only one leading zero is dropped, so the id is then one character shorter.
        if(orderId.charAt(0) == 48) {
            orderId = orderId.substring(1);
        }

        return orderId;
    }

    public static DateTime newCalendar() {
        DateTime calendar = new DateTime();
        calendar.setTimeZone(TimeZoneUtils.DEFAULT_ZONE);
        return calendar;
    }

    public static String getEstDate() {
        DateTime calendar = new DateTime();
        calendar.setTimeZone(TimeZoneUtils.getTimeZone("EST"));
        return calendar.getDateString();
    }

    public static String getEstDateTime() {
        DateTime calendar = new DateTime();
        calendar.setTimeZone(TimeZoneUtils.getTimeZone("EST"));
        return calendar.getDateString() + calendar.getTimeString();
    }

    public static String toEstTimestamp(String time) {
        if(Log.isEmpty(time)) {
            return "";
        } else {
            DateTime calendar = new DateTime();
            // The bare time is prefixed with today's date and a space, parsed, then reformatted in
            // EST.
            DateTime parsed = DateTime.parseDateTime(calendar.getDateString() + " " + time);
            parsed.setTimeZone(TimeZoneUtils.getTimeZone("EST"));
            return parsed.formatTimestamp();
        }
    }

    public static String toGmtTime(String time) {
        if(Log.isEmpty(time)) {
            return "";
        } else {
            DateTime now = new DateTime();
            // No separator here: parseCompact reads the date digits followed directly by the time.
            DateTime parsed = DateTime.parseCompact(now.getDateString() + time);
            return parsed.formatGmtTime();
        }
    }

    public static boolean isToday(DateTime dateTime) {
        // Same day means equal date strings, each produced by its own object's formatting.
        String day = dateTime.getDateString();
        DateTime today = new DateTime();
        return today.getDateString().equals(day);
    }

    public static boolean isValidExecution(ExecutionInfo executionInfo) {
        // Checks run in order: non-null record, time set, text non-empty, then the submitted
        // fields.
        return executionInfo == null?false:(Log.isNull(executionInfo.getTime())?false:(Log.isEmpty(executionInfo.getText())?false:isValidSubmit(executionInfo.getFields())));
    }

    public static boolean isValidRoute(RouteReport routeReport) {
        // A valid route needs a time, an id, a destination and a route type, and must have no
        // reject reason.
        return routeReport == null?false:(Log.isNull(routeReport.getRouteTime())?false:(Log.isEmpty(routeReport.getRouteId())?false:(routeReport.getDestination() == null?false:(routeReport.getRouteType() == null?false:Log.isNull(routeReport.getRejectReason())))));
    }

    private static boolean isValidSubmit(SubmitOrModifyFields submitOrModifyFields) {
        // Good-till-date needs an expire date and good-till-time an expire time; then symbol,
        // solicited and handling code must be set, error text absent, quantity and price numeric,
        // and finally ExpiryDetailsCheck must pass.
        return submitOrModifyFields.getTimeInForce() == TimeInForceOats.GOOD_TILL_DATE && Log.isEmpty(submitOrModifyFields.getExpireDate())?false:(submitOrModifyFields.getTimeInForce() == TimeInForceOats.GOOD_TILL_TIME && Log.isEmpty(submitOrModifyFields.getExpireTime())?false:(Log.isEmpty(submitOrModifyFields.getSymbol())?false:(submitOrModifyFields.getSolicited() == null?false:(submitOrModifyFields.getHandlingCode() == null?false:(!Log.isNull(submitOrModifyFields.getErrorText())?false:(!isValidNumber(submitOrModifyFields.getQuantity())?false:(!isValidNumber(submitOrModifyFields.getPrice())?false:(new ExpiryDetailsCheck(submitOrModifyFields)).validate())))))));
    }

    public static boolean isValidNumber(String text) {
        // Empty text counts as valid; anything else must parse to a number.
        return Log.isEmpty(text) || parseDoubleOrMax(text) != Double.MAX_VALUE;
    }

    public static double parseDoubleOrMax(String text) {
        if(text == null) {
            // Double.MAX_VALUE is the result for null or unparsable text, which isValidNumber
            // reads as failure.
            return Double.MAX_VALUE;
        } else {
            try {
                return Log.parseDouble(text);
            } catch (Exception e) {
                return Double.MAX_VALUE;
            }
        }
    }

    public static JTextField createDocumentField(int capacity, boolean allowComma) {
        return DocumentFields.createTextField(capacity, allowComma, separators);
    }

    public static FilterDocument createDocumentFilterField(int capacity, boolean allowComma) {
        return new SeparatorFilterDocument(capacity, allowComma, true, true, separators);
    }

    public static boolean startsWithZero(String text) {
        // Null or empty text gives false; 48 is '0'.
        return Log.isNotEmpty(text)?text.charAt(0) == 48:false;
    }

    public static DateTime getExecTime(Cell cell) {
        DateTime time = null;
        String execTimeText = cell.getExecTimeText();
        // Time is taken from the exec time text first, then the order time text, then the current
        // time.
        if(Log.isNotEmpty(execTimeText)) {
            try {
                time = DateTime.parse(cell.getExecTimeText());
            } catch (Exception e) {
                // A parse failure is logged and the next fallback is tried.
                Log.error("failed to parse [" + cell.getExecTimeText() + "]" , e);
            }
        }

        if(time == null) {
            String orderTimeText = cell.getOrderTimeText();
            if(Log.isNotEmpty(orderTimeText)) {
                try {
                    time = DateTime.parse(cell.getOrderTimeText());
                } catch (Exception e) {
                    Log.error("failed to parse [" + cell.getOrderTimeText() + "]" , e);
                }
            } else {
                Log.warning("Failed to find accociated exec time for order [" + cell + "]");
            }
        }

        if(time == null) {
            // Neither text yielded a time, so the current time in the default zone is used.
            time = newCalendar();
        }

        return time;
    }

    /**
     * Maps each combo leg named in the comma-separated list, or else the order's own contract, to its remaining quantity.
     */
    public static HashMap buildQuantityMap(Cell cell, String executionValue, boolean execute) {
        // When not executing, quantity already filled is subtracted; abs makes a filled value of
        // -30 or 30 both subtract 30.
        int offset = execute?0:Math.abs(cell.getFilledQuantity());
        HashMap map = new HashMap();
        // Combo orders with a leg list map each listed leg; anything else maps the whole order's
        // contract.
        if(Log.isNotEmpty(executionValue) && cell.isCombo()) {
            StringTokenizer tokenizer = new StringTokenizer(executionValue, ",");

            while(tokenizer.hasMoreTokens()) {
                // Tokens that resolve to no leg are skipped.
                OrderLeg entry = findRouteEntry(cell, tokenizer.nextToken());
                if(entry != null) {
                    // E.g. total 100, offset 30, ratio 2 gives 140; the long cast drops any
                    // fraction, and a later token naming the same contract overwrites the earlier
                    // entry.
                    map.put(entry.getContractId(), Long.valueOf((long)((cell.getTotalQuantity() - offset) * entry.getRatio())));
                }
            }
        } else {
            // E.g. total 100 with 30 filled and execute false maps the contract to 70.
            map.put(cell.getContractId(), Long.valueOf((long)(cell.getTotalQuantity() - offset)));
        }

        return map;
    }

    private static OrderLeg findRouteEntry(Cell cell, String path) {
        // With no dot the first leg is used; otherwise the text after the first dot is the leg
        // index, so "x.2" gives getLeg(2) and "x.a" throws NumberFormatException.
        int index = Log.notNull(path).indexOf(".");
        return index == -1?cell.getContract().getComboLegs().getFirstLeg():cell.getContract().getComboLegs().getLeg(Integer.parseInt(path.substring(index + 1)));
    }

    public static String formatGmt(DateTime calendar) {
        return formatInZone(calendar, "GMT");
    }

    public static String formatEst(DateTime calendar) {
        return formatInZone(calendar, "EST");
    }

    private static String formatInZone(DateTime calendar, String zone) {
        // The zone is set on the caller's own object, not on a new one.
        calendar.setTimeZone(TimeZoneUtils.getTimeZone(zone));
        return calendar.formatDateTime();
    }

    public static boolean shouldNotify(OatsReport report, ExecutionInfo executionInfo) {
        boolean addExecIdToAlert = false;
        boolean addErrorTextToAlert = false;
        // In test mode the global alert settings are not consulted at all.
        if(!getClient().isTestMode()) {
            addErrorTextToAlert = getOatsConfig().isAlertEnabled();
            if(addErrorTextToAlert) {
                addExecIdToAlert = getOatsConfig().getAlertFilter().matches(executionInfo, report.getDetails());
            }
        }

        // The report's own alert filter is checked in every mode.
        addExecIdToAlert = addExecIdToAlert || report.getDetails().getAlertFilter().matches(executionInfo);
        // Once global alerts are enabled outside test mode, the result is true whether or not
        // either filter matched.
        addExecIdToAlert = addErrorTextToAlert || addExecIdToAlert;
        if(addExecIdToAlert) {
            // Overwrites the execution's text with a freshly generated order id.
            executionInfo.setText(generateOrderId());
        }

        return addExecIdToAlert;
    }

    public static boolean isAccountAllowed(AccountType accountType, boolean equityOption) {
        // CFTC accounts are allowed only for equity options; every other account type is allowed.
        return AccountType.CFTC.equals(accountType)?equityOption:true;
    }

    static ClientContext getClientInstance() {
        return getClient();
    }

}
