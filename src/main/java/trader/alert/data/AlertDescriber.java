/*
 * Builds human-readable text for alerts: a sentence joining an alert's condition text with its
 * enabled actions, and a default name for a list of conditions. describeGroup and describe get a
 * name either from one condition's full description or from the symbols and instruments the
 * conditions refer to. They then pass that name to withUniqueSuffix, which asks the client
 * service's chain store for alerts whose names share it as a prefix and appends a number one above
 * the highest already used. All members are static and the class cannot be instantiated; the only
 * shared state is the constant type lists and compiled patterns.
 */
package trader.alert.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.Instrument2;
import jclient.ClientContext;

import jutils.DateTime;
import jutils.Log;

import trader.common.tag.DefaultLocationTag;

public class AlertDescriber {
    /**
     * Type codes whose conditions are cast to ValueCondition to read an instrument; both
     * describeGroup and describeCondition depend on that cast holding for every type listed here.
     */
    private static final List numericTypes = new ArrayList(Arrays.asList(new Integer[] {
        PriceCondition.TYPE.getCode(),
        ChangeCondition.TYPE.getCode(),
        VolumeCondition.TYPE.getCode()}));
    /**
     * Type codes whose conditions are cast to ComparisonCondition so the operator sign can be
     * printed; any type added here must be a ComparisonCondition.
     */
    private static final List displayedTypes = new ArrayList(Arrays.asList(new Integer[] {
        PriceCondition.TYPE.getCode(),
        ChangeCondition.TYPE.getCode(),
        VolumeCondition.TYPE.getCode(),
        PercentCondition.TYPE.getCode(),
        TimeCondition.TYPE.getCode()}));
    /**
     * Matches any single character followed by a parenthesized run of digits, such as " (4)" in a
     * generated name; digitsPattern then pulls the number out of that match.
     */
    private static final Pattern suffixPattern = Pattern.compile(".\\([0-9]+\\)");
    private static final Pattern digitsPattern = Pattern.compile("[0-9]+");
    /**
     * Fetched from the ClientContext singleton on every call rather than cached.
     */
    private static ClientService clientService() { return ClientContext.getInstance().getClientService(); }

    private AlertDescriber() {}

    public static String describeAlert(AlertDefinition node, trader.alert.detail.AlertDetail detail) {
        // Detail text is used only when the detail has an order action, because alertActions reads
        // that action with no check; otherwise the definition node supplies both the name and the
        // actions.
        boolean hasDetail = detail != null && detail.getOrderAction() != null;
        String condition_name = hasDetail ? alertName(detail) : conditionName(node);
        StringBuffer condition_actions = hasDetail ? alertActions(detail) : conditionActions(node);

        StringBuffer result = new StringBuffer();
        // An empty condition name gives an empty result even when actions are enabled. Example:
        // the name "Price > 10" with e-mail and popup enabled gives "If Price > 10 then send
        // e-mail and display popup".
        if (condition_name.length() > 0) {
            if (condition_actions.length() > 0)
                result.append("If " + condition_name + " then " + condition_actions + "");
            else
                result.append(condition_name);
        }
        return result.toString();
    }

    private static String conditionName(AlertDefinition node) {
        return node.getConditions().getText();
    }

    private static String alertName(trader.alert.detail.AlertDetail detail) {
        return detail.getConditions().getText();
    }

    private static StringBuffer conditionActions(AlertDefinition node) {
        return actionsText(node.isExecuteOrders(), node.isSendEmail(), node.isShowPopup(), node.isFlashRows(), node.isPlaySound());
    } 

    private static StringBuffer alertActions(trader.alert.detail.AlertDetail detail) {
        return actionsText(detail.getOrderAction().isExecuteOrders(), detail.getActions().isSendEmail(), detail.getActions().isShowPopup(), 
                detail.getActions().isFlashRows(), detail.getActions().isPlaySound());
    }

    /**
     * Lists the enabled actions in a fixed order joined by " and ". With none enabled the buffer
     * is empty, so describeAlert prints the condition name alone. The first parameter carries the
     * execute-orders flag.
     */
    private static StringBuffer actionsText(boolean songTradeReceived,
            boolean sendEMail, boolean showPopup, boolean highlightRows,
            boolean playSound) {
        StringBuffer result = new StringBuffer();
        appendAction(result, songTradeReceived, "execute orders");
        appendAction(result, sendEMail, "send e-mail");
        appendAction(result, showPopup, "display popup");
        appendAction(result, highlightRows, "flash rows");
        appendAction(result, playSound, "play sound");
        return result;
    }

    private static void appendAction(StringBuffer list, boolean flag, String name) {
        if (!flag) return;
        // The separator goes only before the second and later names, so a single action has no
        // leading " and ".
        if (list.length() > 0) list.append(" and ");
        list.append(name);
    }

    public static String describeGroup(ConditionList group) {
        if (group == null) return null;
        if (group.count() == 0) return null;

        // work on a copy without the group condition
        ConditionList conditions = group.copy();
        Condition groupCondition = null;

        // Only the first GroupCondition found is removed, so it neither counts toward the
        // single-condition case nor enters the symbol comparison.
        for (Iterator iterator = conditions.iterator(); iterator.hasNext();) {
            Condition condition = (Condition) iterator.next();
            if (condition.getType() == GroupCondition.TYPE.getCode()) {
                groupCondition = condition;
                break;
            }
        }

        if (groupCondition != null)
            conditions.remove(groupCondition);
        StringBuilder result = new StringBuilder();
        // After removal, zero conditions leave the result empty, one condition is described in
        // full, and two or more are summarized by symbol.
        int i = conditions.count();
        if (i == 1) {
            result.append(describeCondition(conditions.get(0)));
            return withUniqueSuffix(result.toString());
        }
        if (i > 1) {
            // set when the conditions refer to different instruments or symbols
            boolean completed_alert = false;
            boolean is_first = true;
            String symbol = null;
            Instrument2 instr = null;
            for (Iterator iterator = conditions.iterator(); iterator.hasNext();) {
                Condition condition = (Condition) iterator.next();
                int j = condition.getType();
                // Only value and symbol conditions take part in the comparison; every other type
                // is skipped by the continue below.
                boolean flag = numericTypes.contains(j);
                Instrument2 instr1 = null;
                String symbol1 = null;
                if (flag)
                    instr1 = ((ValueCondition) condition).getInstrument();
                else if (j == SymbolCondition.TYPE.getCode())
                    symbol1 = ((SymbolCondition) condition).getSymbol();
                else
                    continue;
                // The first matching condition seeds the reference instrument and symbol, and
                // later conditions are compared against it.
                if (is_first) {
                    is_first = false;
                    symbol = symbol1 == null ? symbol : symbol1;
                    instr = instr == null ? instr1 : instr;
                    continue;
                }
                // A value condition differs when its instrument is not equal to the reference, or
                // when a reference symbol exists and the instrument's symbol does not match it. A
                // symbol condition differs when its symbol does not match the reference symbol or
                // the reference instrument's symbol. Example: a price condition on one instrument
                // plus a symbol condition naming another symbol sets completed_alert.
                boolean flag1;
                if (instr1 != null)
                    flag1 = !instr1.equals(instr) || (symbol != null ? !Log.areEqual(instr1.getSymbol(), symbol) : false);
                else
                    flag1 = false;

                boolean flag2;
                if (symbol1 != null)
                    flag2 = !Log.areEqual(symbol, symbol1) || (instr != null ? !Log.areEqual(instr.getSymbol(), symbol1) : false);
                else
                    flag2 = false;

                // One mismatch is enough to switch to listing every symbol, so the loop stops
                // there.
                if (flag1 || flag2) {
                    completed_alert = true;
                    break;
                }
            }

            if (completed_alert) {
                // Collects each distinct non-empty symbol in first-seen order and joins them with
                // "/"; for example, conditions on AAA, BBB and AAA give "AAA/BBB".
                List symbols = new ArrayList();
                for (Iterator it = conditions.iterator(); it.hasNext();) {
                    Condition condition = (Condition) it.next();
                    String s = null;
                    int k = condition.getType();
                    if (numericTypes.contains(k))
                        s = ((ValueCondition) condition).getInstrument().getSymbol();
                    else if (k == SymbolCondition.TYPE.getCode())
                        s = ((SymbolCondition) condition).getSymbol();
                    if (!Log.isNotEmpty(s))
                        continue;
                    if (!symbols.contains(s))
                        symbols.add(s);
                }

                for (Iterator it = symbols.iterator(); it.hasNext();) {
                    String conditionSymbol = (String) it.next();
                    if (result.length() > 0)
                        result.append("/");
                    result.append(conditionSymbol);
                }
            } else if (instr != null) {
                result.append(instr.getName(true));
            } else if (Log.isNotEmpty(symbol)) {
                result.append(symbol);
            }
            if (result.length() > 0)
                result.append(" ");
            // The location tag's name suffix is appended in every multi-condition case, with a
            // space before it only when some text precedes it.
            result.append(DefaultLocationTag.NAME_SUFFIX.getValue());
        }
        return withUniqueSuffix(result.toString());
    }

    private static String describeCondition(Condition condition) {
        StringBuilder text = new StringBuilder();
        int type = condition.getType();
        // Builds "label sign value". The instrument label appears only for value types with a
        // defined instrument, and the operator sign only for the displayed types.
        if (numericTypes.contains(type)) {
            ValueCondition valueCondition = (ValueCondition) condition;
            if (!Instrument2.isUndefined(valueCondition.getInstrument()))
                text.append(valueCondition.getInstrument().getLabel()).append(" ");
        }
        
        if (displayedTypes.contains(type))
            text.append(((ComparisonCondition) condition).getOperator().getSign()).append(" ");
        if (type == PriceCondition.TYPE.getCode()) {
            double value = ((PriceCondition) condition).getPrice();
            if (Log.isValid(value)) {
                
                Instrument2 instrument = ((PriceCondition) condition).getInstrument();
                
                String s = "";
                // Without an instrument, the price uses generic number formatting instead of the
                // instrument's price format.
                if (instrument == null) {
                	s = Log.formatNumber(value);
                }else{
                    s = instrument.getPriceFormat().format(value);
                }
                        	
                text.append(s);
            }
        } else if (type == ChangeCondition.TYPE.getCode()) {
            double change = ((ChangeCondition) condition).getChange();
            // Change values are shown as whole percentages through formatPercent.
            if (!Log.isUndefined(change))
                text.append(formatPercent(change));
        } else if (type == VolumeCondition.TYPE.getCode()) {
            int volume = ((VolumeCondition) condition).getVolume();
            if (!Log.isUndefined(volume))
                text.append(Log.formatNumber(volume));
        } else if (type == PercentCondition.TYPE.getCode()) {
            int percent = ((PercentCondition) condition).getPercent();
            if (!Log.isUndefined(percent))
                text.append(percent + "%");
        } else if (type == TimeCondition.TYPE.getCode()) {
            DateTime time = ((TimeCondition) condition).getTime();
            if (time != null)
                text.append(time);
        } else if (type == SymbolCondition.TYPE.getCode()) {
            SymbolCondition symbolCondition = (SymbolCondition) condition;
            // Symbol conditions print as symbol@exchange followed by their value, with no operator
            // sign because SymbolCondition is not in displayedTypes.
            text.append(symbolCondition.getSymbol()).append("@").append(symbolCondition.getExchange())
                    .append(" ");
            text.append(symbolCondition.getValue());
        }
        return text.toString();
    }

    private static String formatPercent(double d) {
        // Math.round rounds halves toward positive infinity, so 2.5 gives "3%" and -2.5 gives
        // "-2%".
        long l = Math.round(d);
        String s = Long.toString(l, 10);
        return s + "%";
    }

    public static String describe(ComparisonCondition condition) {
        // Wraps one condition in a fresh list so it takes the single-condition path of
        // describeGroup, including the unique suffix.
        ConditionList conditions = new ConditionList();
        conditions.add(condition);
        return describeGroup(conditions);
    }

    /**
     * Appends " (n)" with n one above the highest number already used by
     * alerts whose names start with the given text.
     */
    private static String withUniqueSuffix(String s) {
        StringBuilder text = new StringBuilder(s);
        // The filter matches stored alerts whose names start with s, so an alert named exactly s
        // and numbered variants such as "s (2)" are both found.
        AlertList chains = clientService().getChainStore().find(new NamePrefixFilter(s));
        // No suffix is added when nothing matches or s is blank. If matches exist but none has a
        // number, i stays 0 and " (1)" is appended.
        if (chains.size() > 0 && Log.nonNull(s).trim().length() > 0) {
            int i = 0;
            for (Iterator iterator = chains.iterator(); iterator.hasNext();) {
                AlertDefinition node = (AlertDefinition) iterator.next();
                String name = Log.nonNull(node.getName()).trim();
                if (Log.isNotEmpty(name)) {
                    String number = null;
                    try {
                        Matcher matcher = suffixPattern.matcher(name);
                        // Only the first parenthesized number in each name is read. Example: names
                        // "AAA Alert" and "AAA Alert (2)" give i = 2, so the result is "AAA Alert
                        // (3)".
                        if (matcher.find()) {
                            String suffix = name.substring(matcher.start(),
                                    matcher.end());
                            matcher = digitsPattern.matcher(suffix);
                            if (matcher.find())
                                number = suffix.substring(matcher.start(),
                                        matcher.end());
                        }
                    } catch(Exception e){
                    	Log.error("Alert's name generation failed.", e);
                    }
                    if (Log.isNotEmpty(number))
                        try {
                            // Parsing fails on a digit run too large for an int, and such names
                            // are skipped.
                            i = Math.max(i, Integer.parseInt(number));
                        } catch (NumberFormatException e) {
                            // suffix is not a valid number; ignored
                        }
                }
            }

            text.append(" ").append("(").append(i + 1).append(")");
        }
        return text.toString();
    }
}
