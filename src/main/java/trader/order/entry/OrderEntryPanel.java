/*
 * Builds and runs a Swing order-entry form that edits a Cell's order type, limit, stop, trigger
 * and aux prices, basis points, percent offset, discretionary amount, limit offset, parent-trade
 * offset, destinations and two attribute checkboxes. loadFromOrder copies the cell into the
 * fields, onUpdate and applyOrderType reset what is enabled, visible and filled for the current
 * order type, and validateInput then saveToOrder write the fields back to the cell. Listener
 * objects built with this panel call the package-private on* methods, which re-derive linked
 * prices from one another. Double.MAX_VALUE stands for "no value" throughout, the last* fields
 * keep values captured at focus gain so bad input can be reverted, and the shared updating flag is
 * raised while the panel writes fields itself.
 */
package trader.order.entry;

import feature.combo.neutral.NeutralComboPricing;
import feature.demo.DemoPopup;
import feature.destination.DestinationChangeListener;
import feature.destination.DestinationFilter;
import feature.destination.DestinationSource;
import feature.destination.DestinationStatusListener;
import feature.destination.Destinations;
import feature.market.efp.EfpPricing;
import feature.messages.Messages;
import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AddLiquidity;
import norrivio.attribs.BasisPoints;
import norrivio.attribs.DiscretionaryAmt;
import norrivio.attribs.PercentOffset;
import norrivio.attribs.SolicitedCross;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.TrailingUnit;
import norrivio.attribs.WorkThisOrder;
import norrivio.attribs.holder.AttributeHolders;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.UseParentTradePrice;
import norrivio.components.AttributeCheckBox;
import norrivio.components.AttributeComboBox;
import norrivio.components.AttributeTextField;
import norrivio.components.PercentAttributeField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;

import jcolumn.OrderTypeParser;
import jcolumn.PriceSignIndicator;
import jcolumn.model.SelectionSource;

import jfix.Contract2;
import jfix.FixOrderState;

import ji18n.Language;

import jibtypes.Destination;
import jibtypes.OrderType;
import jibtypes.OrderTypeList;

import jmarketrules.MarketRules;

import belvalio.DisplayType;
import belvalio.OdPrimaryOrder;

import veldaren.OrderTypeCombo;
import veldaren.PriceField;
import veldaren.spinner.PriceSpinner;
import veldaren.table.DestinationTable;

import jutils.Log;
import jutils.NumberParser;
import jutils.thread.Signal;

import trader.common.ComponentLinker;
import trader.common.PriceCalc;
import trader.common.ScanException;
import trader.common.composite.ComponentElement;
import trader.common.dd.CashRules;
import trader.common.document.DocumentSettings;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagLabel;
import trader.order.OrderChecks;
import trader.order.Unit;
import trader.order.proc.PriceDefaults;

public class OrderEntryPanel extends OrderEntryBase {

    /* ---------------------------
       Public Constants
       --------------------------- */

    public static final int AUX_PRICE_COLUMNS = 5;
    /**
     * Handed to the base-class constructor; both label arguments use the same order-description
     * tag text.
     */
    public static final ComponentElement ORDER_DESCRIPTION_ELEMENT = new ComponentElement("order_description",
            DefaultLocationTag.ORDER_DESCRIPTION.getText(), DefaultLocationTag.ORDER_DESCRIPTION.getText());

    private static final DestinationFilter destinationType = new OrderEntryDestinationFilter();

    /**
     * Row label and tooltip texts for the parent offset row; updateOffsetLabel picks the stop pair
     * when the order type uses a stop offset and the profit pair otherwise.
     */
    private static final String profitOffsetLabel = Language.get("Profit_Offset");
    private static final String stopOffsetLabel = Language.get("Stop_Offset");
    private static final String stopOffsetFromParentLabel = Language.get("Stop_offset_from_parent");
    private static final String profitOffsetFromParentLabel = Language.get("Profit_offset_from_parent");

    /* ---------------------------
       Private Instance Members
       --------------------------- */

    private final OrderTypeCombo orderTypeCombo = new OrderTypeCombo();

    /**
     * Holds the basis points field (centre) and display type combo (east); updateInterestRate
     * shows it only when the BasisPoints attribute is supported.
     */
    private final JPanel interestRatePanel = new JPanel(new BorderLayout());
    /**
     * Items are DisplayType abbreviations, turned back into a DisplayType with fromAbbreviation;
     * callers check for a null result before using it.
     */
    private final JComboBox displayTypeCombo = new JComboBox(DisplayType.ALL_ABBR);
    private final AttributeTextField basisPointsField = new AttributeTextField(BasisPoints.INSTANCE);

    /**
     * Central price field: updateLimitFromField, updateLimitFromStopPrice, updateLimitFromAux,
     * updateLimitFromBasisPoints, applyOrderType and onUpdate all write it, and applyOrderType may
     * put the words MARKET or VWAP in it, which onLmtPriceChanged parses back as order types.
     */
    private final PriceSpinner limitPriceSpinner = new PriceSpinner();
    private final PriceField stopPriceField = new PriceField();
    private final PriceField triggerPriceField = new PriceField();
    /**
     * The only field that readPrice parses with the unit chosen in unitCombo; a CASH unit switches
     * it to unit-based parsing.
     */
    private final JTextField auxPriceField = new PriceField(AUX_PRICE_COLUMNS);
    private final JLabel auxPriceLabel = new FieldLabel("Aux_Price", auxPriceField);
    /**
     * Chooses the Unit for the aux price; updateLimitFromAux treats anything other than Unit.CASH
     * as Unit.PRICE.
     */
    private final AttributeComboBox unitCombo = new AttributeComboBox(TrailingUnit.INSTANCE);
    private final AttributeTextField percentOffsetField = new PercentAttributeField(PercentOffset.INSTANCE);
    private final SelectorTextField discretionaryAmtField = new SelectorTextField(SelectorTypes.DISCRETIONARY_AMT,
            DocumentSettings.getDefault());

    /**
     * readPrice validates the absolute value of this field, so a negative offset passes the same
     * price check as a positive one.
     */
    private final JTextField lmtPriceOffsetField = new PriceField();
    private final JLabel lmtPriceOffsetLabel = new FieldLabel("Lmt_Price_Offset", lmtPriceOffsetField);

    private final DestinationTable destinationTable = new DestinationTable();

    private final AttributeCheckBox workThisOrderCheck = new AttributeCheckBox(WorkThisOrder.INSTANCE);
    private final AttributeCheckBox solicitedCheck = new AttributeCheckBox(SolicitedCross.INSTANCE);

    /**
     * Package-private along with the spinner below; the label text switches between stop and
     * profit wording in updateOffsetLabel.
     */
    final JLabel offsetLabel = TagLabel.createIconLabel(DefaultLocationTag.PARENT_OFFSET, stopOffsetFromParentLabel);
    final PriceSpinner parentOffsetSpinner = new PriceSpinner();

    /**
     * Row components returned by add, addRow and addFieldRow; loadFromOrder toggles the
     * discretionary and limit-offset rows, and applyOrderType enables or disables the whole aux
     * row.
     */
    private Component discretionaryComponent;
    private Component lmtOffsetComponent;
    private Component auxComponent;

    /**
     * Prices captured on focus gain, with Double.MAX_VALUE when the text was empty or unparseable;
     * stop and trigger are restored from them when a focus-lost parse fails, and lastStopPrice
     * also feeds the stop-delta and field-linking calculations.
     */
    private double lastLmtPrice = Double.MAX_VALUE;
    private double lastStopPrice = Double.MAX_VALUE;
    private double lastTriggerPrice = Double.MAX_VALUE;
    /**
     * Raised while the panel writes fields itself; some writers save and restore the previous
     * value, while resetFields, loadFromOrder and applyOrderType always finish by setting it to
     * false.
     */
    boolean updating = false;
    /**
     * Price display type preference recorded at load or at the last sign check; onPriceSignChanged
     * compares against it to decide whether to flip the limit sign, and saveToOrder passes it to
     * LimitPriceHolder.store.
     */
    private DisplayType lastPriceUnit;

    /**
     * updateLimitFromAux returns early when the parsed aux equals this, so the stop is not
     * recomputed for an unchanged aux; loadFromOrder seeds it from the cell.
     */
    private double lastAuxPrice = Double.MAX_VALUE;
    /**
     * Last offset that passed validation; onParentTradeOffsetChanged puts it back into the spinner
     * when a new value fails.
     */
    private double lastParentOffset = Double.MAX_VALUE;

    /**
     * Field texts captured on focus gain and written back when the typed value fails to parse.
     */
    private String auxTextBackup = "";
    private String lmtOffsetTextBackup = "";

    /**
     * Both listeners get this panel, are handed to the destination source in
     * refreshDestinationTable, and are released and destroyed in dispose.
     */
    private final DestinationStatusListener destinationStatusListener = new DestinationStatusHandler(this);

    private final DestinationChangeListener destinationChangeListener = new DestinationChangeHandler(this);

    /* ---------------------------
       Accessors
       --------------------------- */


    JTextField getAuxPriceField() {
        return auxPriceField;
    }

    OrderTypeCombo getOrderTypeCombo() {
        return orderTypeCombo;
    }

    PriceSpinner getLimitPriceSpinner() {
        return limitPriceSpinner;
    }

    JTextField getLmtPriceOffsetField() {
        return lmtPriceOffsetField;
    }

    JTextField getStopPriceField() {
        return stopPriceField;
    }

    JTextField getTriggerPriceField() {
        return triggerPriceField;
    }

    JTextField getBasisPointsField() {
        return basisPointsField;
    }

    @Override
    protected boolean isOffsetEnabled() {
        // XOR with true negates the flag, so offsets are editable exactly when the settings are
        // not read-only.
        return (getSettings().isReadOnly() ^ true);
    }

    private DestinationSource getDestinationSource() {
        // Fetched again on every call rather than kept in a field.
        return getClientContext().getDestinations().getSource();
    }

    public OrderEntryPanel(OrderEntryContainer container) {
        // The layout is built before any handler is attached, so the handler objects receive a
        // fully assembled panel.
        super(container, ORDER_DESCRIPTION_ELEMENT);
        initLayout();
        attachListeners();
    }


    @Override
    protected SelectionItem[] getSelectors() {
        // Joins the discretionary item with the limit-offset, stop and trigger selector arrays, in
        // that order.
        return (SelectionItem[]) Log.concat(new SelectionItem[][]{{SelectorTypes.DISCRETIONARY_AMT},
                SelectorTypes.LMT_PRICE_OFFSET_ITEMS, SelectorTypes.STOP_PRICE_ITEMS, SelectorTypes.TRIGGER_PRICE_ITEMS});
    }

    /**
     * @return true if the given selection item is supported by this panel.
     */
    @Override
    public boolean isSelectorSupported(final SelectionItem selector) {
        // Only DISCRETIONARY_AMT yields true; every other item, including the limit-offset, stop
        // and trigger items that getSelectors lists, yields false.
        boolean result = false;

        if (selector == SelectorTypes.DISCRETIONARY_AMT) {

            result = true;
        }
        return result;
    }


    /* ---------------------------
       Main Panel Initialization
       --------------------------- */

    /**
     * Initialize GUI grid
     */
    private void initLayout() {
        refreshDestinationTableLayoutPlaceholder();
        // Five-pixel left gap separates the display type combo from the basis points field inside
        // the interest-rate panel.
        displayTypeCombo.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        interestRatePanel.add(basisPointsField, BorderLayout.CENTER);
        interestRatePanel.add(displayTypeCombo, BorderLayout.EAST);

        // Rows appear in the order they are added here.
        add("Order_Type", orderTypeCombo);
        add("Interest_Rate", interestRatePanel);
        add("Limit_Price", limitPriceSpinner);
        add("Stop_Price", stopPriceField);

        add(createRow(offsetLabel, parentOffsetSpinner));
        // Ties the offset label to its spinner, as is done below for the aux field and the unit
        // combo.
        ComponentLinker.link(offsetLabel, parentOffsetSpinner);

        add("Trigger_Price", triggerPriceField);
        // Label, aux field and unit combo share one row, kept so applyOrderType can enable or
        // disable the row as a unit.
        auxComponent = addRow(auxPriceLabel, auxPriceField, unitCombo);
        ComponentLinker.link(auxPriceField, unitCombo);
        // The label comes from the percent-offset attribute's own tag, with the shared
        // percent-offset text.
        addFieldRow(TagLabel.createIconLabel(percentOffsetField.getAttribute().getTag(),
                DefaultLocationTag.PERCENT_OFFSET.getText()), percentOffsetField);
        discretionaryComponent = add("Discretionary_Amt", discretionaryAmtField);
        lmtOffsetComponent = addFieldRow(lmtPriceOffsetLabel, lmtPriceOffsetField);

        add("Destination", destinationTable);

        // These checkbox rows exist only when the attribute is globally enabled; saveToOrder
        // checks the same flag before writing the checkbox state back.
        if (WorkThisOrder.INSTANCE.isEnabled()) {
            workThisOrderCheck.setText("");
            workThisOrderCheck.setBorder(null);
            workThisOrderCheck.setToolTipText(Language.get("Work_this_order_Tip"));
            addCheckRow(workThisOrderCheck.getAttribute().getTag().getName(), workThisOrderCheck,
                    new WorkThisOrderAction(this));
        }

        if (SolicitedCross.INSTANCE.isEnabled()) {
            solicitedCheck.setText("");
            solicitedCheck.setBorder(null);
            solicitedCheck.setToolTipText(Language.get("Solicited_order_Tip"));
            addCheckRow(solicitedCheck.getAttribute().getTag().getName(), solicitedCheck,
                    new SolicitedCrossAction(this));
        }
    }

    private void attachListeners() {
        // Every handler is built with this panel and calls back into one of the on* or update
        // methods here.
        orderTypeCombo.addActionListener(new OrderTypeActionListener(this));

        // The spinners' focus listeners go on their editors, because readPrice and the focus
        // handlers work on the editor text field.
        limitPriceSpinner.getEditor().addFocusListener(new LimitPriceFocusListener(this));
        limitPriceSpinner.addChangeListener(new LimitPriceChangeListener(this));

        auxPriceField.addFocusListener(new AuxPriceFocusListener(this));

        parentOffsetSpinner.addChangeListener(new ParentOffsetChangeListener(this));
        parentOffsetSpinner.getEditor().addFocusListener(new ParentOffsetFocusListener(this));

        stopPriceField.addFocusListener(new StopPriceFocusListener(this));
        triggerPriceField.addFocusListener(new TriggerPriceFocusListener(this));

        destinationTable.addSelectionListener(new DestinationTableListener(this));

        unitCombo.addActionListener(new UnitActionListener(this));
        lmtPriceOffsetField.addFocusListener(new LmtPriceOffsetFocusListener(this));
        basisPointsField.addFocusListener(new BasisPointsFocusListener(this));
        displayTypeCombo.addActionListener(new DisplayTypeActionListener(this));
    }

    void resetFields() {
        // Clears every price text with updating raised, then lowers it to false whatever it was
        // before.
        updating = true;
        getLimitPriceSpinner().clear();
        getLmtPriceOffsetField().setText(null);
        getAuxPriceField().setText(null);
        getStopPriceField().setText(null);
        getTriggerPriceField().setText(null);
        parentOffsetSpinner.setText((String) null);
        updating = false;
    }

    private void validateParentTradeOffset() throws ScanException {

        // Nothing is checked unless isOffsetRequired holds; an empty spinner fails with the
        // spinner as the field to report, and a non-empty value is range-checked by
        // ScaleProfitOffset for the cell and order type.
        if (isOffsetRequired()) {

            if (Log.isEmpty(parentOffsetSpinner.getText())) {

                throw new ScanException(Language.get("Missing_parent_trade_offset"), parentOffsetSpinner);
            }
            ScaleProfitOffset.INSTANCE.validate(parentOffsetSpinner.getDoubleValue(), getCell(), getOrderType());
        }
    }

    void onParentTradeOffsetChanged() {
        try {

            // A failed check shows the error and puts lastParentOffset back, raising updating only
            // around that revert and then restoring its earlier value.
            validateParentTradeOffset();

        } catch (ScanException ex) {

            Log.showError(this, ex.getMessage());
            boolean updatingBefore = updating;
            updating = true;
            parentOffsetSpinner.setValue(lastParentOffset);
            updating = updatingBefore;
            return;
        }

        // Only a value that passed validation becomes the new lastParentOffset.
        lastParentOffset = parentOffsetSpinner.getDoubleValue();

        // Attached orders keep the offset but get no price recomputed from it.
        if (getCell().isAttachedOrder()) {
            return;
        }

        // The offset is turned into price text and written into the stop field for stop-offset
        // order types, otherwise into the limit spinner.
        String newLmtPrice = UseParentTradePrice.toLimitPriceText(getCell(), getOrderType(), lastParentOffset);
        boolean updatingBefore = updating;
        updating = true;

        if (getOrderType().usesStopOffset()) {

            stopPriceField.setText(newLmtPrice);
        } else {

            limitPriceSpinner.setText(newLmtPrice);
        }
        updating = updatingBefore;
    }

    void onLmtPriceOffsetFocusGained() {
        // With price linking on and a limit-offset order type, the two linked fields lock each
        // other: the offset is enabled only while the limit editor lacks focus, and the limit is
        // editable only while the offset field lacks focus.
        if ((getCell() != null) && getOrderType().hasLimitOffset() && getCell().isPriceLinkEnabled()) {
            setFieldEnabled(lmtPriceOffsetField, !limitPriceSpinner.getEditor().hasFocus());
            setFieldEditable(limitPriceSpinner, !lmtPriceOffsetField.hasFocus());
        }
        // The backup is taken even when the linking rule above does not apply.
        lmtOffsetTextBackup = lmtPriceOffsetField.getText();
    }

    void onTfLmtPriceFocusGained() {
        try {

            // Read with entry optional and zero allowed; an unparseable value is remembered as
            // Double.MAX_VALUE rather than reported.
            lastLmtPrice = readPrice((JTextField) limitPriceSpinner.getEditor(), false, true);

        } catch (ScanException ex) {

            lastLmtPrice = Double.MAX_VALUE;
        }
    }

    void onTfLmtPriceFocusLost() {

        // Back-derives the limit offset from market, stop and validated limit prices; a MAX_VALUE
        // result means no offset applies, and nothing is formatted without market rules.
        if ((getCell() != null) && getCell().isPriceLinkEnabled()
                && getOrderType().hasLinkedPrices() && getOrderType().hasLimitOffset()) {

            try {
                double offset = PriceCalc.calcOffset(getOrderType(), getMarketPrice(), getStopPrice(),
                        getValidatedLimitPrice());
                if (offset != Double.MAX_VALUE) {
                    if (getCell().getMarketRules() != null) {
                        lmtPriceOffsetField.setText(getCell().getMarketRules().format(offset, getCell()));
                    }
                }
            } catch (ScanException ex) {
                // Errors here are reported through Log, not shown to the user, and the
                // neutral-combo step below still runs.
                Log.reportError(ex);
            }
        }

        // Neutral-combo leg repricing runs only for a LIMIT order with non-empty limit text on a
        // neutral combo instrument. It parses that text with NumberParser, as getLimitPrice does.
        if (getCell() == null || ! Log.isNotEmpty(limitPriceSpinner.getText())) {

            return;
        }

        if (getOrderType() != OrderType.LIMIT) {
            return;
        }

        Instrument2 instrument = getCell().getInstrument();

        if ((instrument == null) || (! instrument.isNeutralCombo())) {
            return;
        }
        NeutralComboPricing.updateLegs(getCell(),
                getLimitPrice(),
                getSettings().getComboContext().getValue());

    }

    void onTfLmtPriceOffsetFocusLost() {

        // The order type check comes first so a non-offset type never parses the field.
        if (!getOrderType().hasLimitOffset()) {
            return;
        }

        try {

            getLmtPriceOffset();

        } catch (ScanException ex) {

            // A bad offset restores the text captured on focus gain, shows the error and skips the
            // limit recalculation.
            lmtPriceOffsetField.setText(lmtOffsetTextBackup);
            ex.show();
            return;
        }

        if (getCell() == null || !getOrderType().hasLimitOffset()) {

            return;

        } else if (!getCell().isPriceLinkEnabled()) {

            return;
        }

        try {

            // Limit price is rebuilt from market price, stop price and the entered offset;
            // MAX_VALUE means nothing could be derived and the spinner is left alone, as it is
            // when market rules are null.
            double newLmtPrice = PriceCalc.calcLimitPrice(getCell().getOrderType(), getCell().getMarketRules(),
                    getMarketPrice(), getStopPrice(), getLmtPriceOffset());
            if (newLmtPrice != Double.MAX_VALUE) {

                if (getCell().getMarketRules() == null) {

                    return;
                }
                limitPriceSpinner.setValue(newLmtPrice);
            }

        } catch (ScanException ex) {

            Log.reportError(ex);
        }
    }

    void onTfStopPriceFocusGained() {
        try {

            // Captures the stop price at focus gain so a failed edit can be reverted and
            // updateLimitFromStopPrice can compute the stop delta.
            lastStopPrice = readPrice(stopPriceField, false, true);

        } catch (ScanException ex) {

            lastStopPrice = Double.MAX_VALUE;
        }
    }

    private void updateDiscretionaryFromStop() {
        // Despite its name this rewrites the parent offset spinner: for a parent-offset order
        // using a stop offset it takes the stop field's price, for one with a limit price the
        // parsed limit text, and in every other case it clears the spinner.
        double stopPrice = Double.MAX_VALUE;
        boolean isParentOrder = isOffsetRequired();
        if (isParentOrder && (getOrderType().usesStopOffset())) {

            stopPrice = stopPriceField.getPrice();

        } else if (isParentOrder && (getOrderType().hasLimitPrice())) {

            stopPrice = getLimitPrice();
        }

        boolean oldUpdating = updating;
        // updating is raised only around the spinner write and then returned to its earlier value.
        updating = true;

        if (stopPrice != Double.MAX_VALUE) {

            parentOffsetSpinner.setText(UseParentTradePrice.toOffsetText(getCell(), getOrderType(), stopPrice));
        } else {

            parentOffsetSpinner.setText((String) null);
        }
        updating = oldUpdating;
    }

    void onTfStopPriceFocusLost() {

        try {

            // A failed parse puts lastStopPrice back into the field and shows the error, but the
            // linked updates below still run.
            readPrice(stopPriceField, false, true);

        } catch (ScanException ex) {

            stopPriceField.setPrice(lastStopPrice, getMarketRules(), getCell());
            ex.show();
        }
        // Order matters: the field-based limit update uses lastStopPrice from focus gain, then the
        // stop-driven limit update, then the parent offset is re-derived from the resulting
        // prices.
        updateLimitFromField(stopPriceField);
        updateLimitFromStopPrice();
        updateDiscretionaryFromStop();
    }

    void onTfTriggerPriceFocusGained() {
        try {

            // Same capture as for the stop field; the trigger value drives no other field.
            lastTriggerPrice = readPrice(triggerPriceField, false, true);

        } catch (ScanException ex) {

            lastTriggerPrice = Double.MAX_VALUE;
        }
    }

    void onTfTriggerPriceFocusLost() {
        try {

            // On a bad trigger value the price captured at focus gain is put back and the error
            // shown.
            readPrice(triggerPriceField, false, true);

        } catch (ScanException ex) {

            triggerPriceField.setPrice(lastTriggerPrice, getMarketRules(), getCell());
            ex.show();
        }
    }

    private void updateLimitFromStopPrice() {

        // Skips when there is no cell, the order type has no linked prices or no limit price, or
        // the limit spinner is locked because loadFromOrder found a cell limit.
        if (getCell() == null) {
            return;
        }

        if ( ! getOrderType().hasLinkedPrices()) {
            return;
        }

        if ( ! getOrderType().hasLimitPrice()) {
            return;
        }

        if (limitPriceSpinner.isLocked()) {
            return;
        }

        try {

            // Both reads may throw; any failure is only traced and leaves the spinner unchanged.
            double parentOrdPrice = getValidatedLimitPrice();

            double lmtOffset = getLmtPriceOffset();

            if (!Log.isValidPrice(parentOrdPrice)) {
                return;
            }

            // An entered limit offset wins: the limit is recomputed from market, stop and offset,
            // and the method returns even when that result is not a valid price.
            if (Log.isValidPrice(lmtOffset)) {

                double limitPrice = PriceCalc.calcLimitPrice(getOrderType(), getMarketRules(), getMarketPrice(),
                        getStopPrice(), lmtOffset);

                if (Log.isValidPrice(limitPrice)) {
                    limitPriceSpinner.setValue(limitPrice);
                }
                return;
            }

            // Worked example: the stop was 100.00 when focus arrived and is now 98.00, so
            // stopDelta is 2.00. The limit is shifted by that delta from the current limit. This
            // only happens when no limit offset is entered and a stop was present at focus gain;
            // an entered offset takes precedence above.
            double stopDelta = lastStopPrice - getStopPrice();

            if (Log.isValidPrice(parentOrdPrice) && (lastStopPrice != Double.MAX_VALUE)) {
                limitPriceSpinner.setValue(PriceCalc.calcLimitFromDelta(getOrderType(), getMarketRules(),
                        parentOrdPrice, stopDelta));
            }

        } catch (ScanException ex) {

            Log.traceError(ex);
        }
    }

    void onTfAuxPriceFocusGained() {
        // Captured so a failed aux edit can be undone on focus loss.
        auxTextBackup = auxPriceField.getText();
    }

    void onTfAuxPriceFocusLost() {

        // Uses the combo's selected order type; aux is parsed and checked only when that type has
        // a visible aux price.
        OrderType orderType = orderTypeCombo.getSelectedOrderType();

        try {

            if (orderType.hasAuxPrice() && !orderType.isAuxPriceHidden()) {
                computeAuxPrice(orderType);
            }
            updateLimitFromField(auxPriceField);
            updateLimitFromAux();

        } catch (ScanException ex) {

            // On any parse failure the old text returns, the error is shown and focus moves back
            // toward the aux field.
            auxPriceField.setText(auxTextBackup);
            Log.showError(this, ex.getLocalizedText());
            auxPriceField.transferFocusBackward();
        }
    }

    private void updateLimitFromField(final JTextField sourceTextField) {

        // Skips when there is no cell, the order type does not link the limit price, or the limit
        // is locked.
        if (getCell() == null) {
            return;
        }

        if (!PriceCalc.linksLimitPrice(getOrderType())) {
            return;
        }

        if (limitPriceSpinner.isLocked()) {
            return;
        }

        try {

            // The source field is read with the order type's aux-required and zero-aux rules, then
            // combined with lastStopPrice and the cell's base price to give the new limit.
            double newPrice = readPrice(sourceTextField, getCell().getOrderType().isAuxPriceRequired(),
                    getOrderType().allowsZeroAux());

            double updatedLimit = PriceCalc.calcLimitPrice(getOrderType(), getCell().getMarketRules(), lastStopPrice,
                    newPrice, getCell().getBasePrice());

            limitPriceSpinner.setValue(updatedLimit);

        } catch (final ScanException ex) {
            Log.reportError(ex);
        }
    }

    private void updateLimitFromAux() {

        if (getCell() == null) {
            return;
        }

        if (!getCell().isPriceLinkEnabled()) {
            return;
        }

        if (!getCell().getOrderType().hasLinkedPrices()) {
            return;
        }
        // Only an exact Unit.CASH selection counts as cash; any other item, including null, is
        // treated as Unit.PRICE.
        Object unitValue = unitCombo.getSelectedItem();

        try {
            final Unit unit = (unitValue == Unit.CASH) ? Unit.CASH
                    : Unit.PRICE;

            double auxPrice = readPrice(auxPriceField, getCell().getOrderType().isAuxPriceRequired(),
                    getCell().getOrderType().allowsZeroAux());
            if (auxPrice == lastAuxPrice) {
                return;
            }
            // Stop price is derived from the aux value, the cell's quantity and the unit, with no
            // starting stop price.
            double stopPrice = PriceCalc.calcStopPrice(getCell(), getCell().getOrderType(), Double.MAX_VALUE, auxPrice,
                    getCell().getQuantity(), unit);
            // Recorded before the MAX_VALUE check, so an aux value that yields no stop is not
            // tried again until it changes.
            lastAuxPrice = auxPrice;
            if (stopPrice == Double.MAX_VALUE) {
                return;
            }

            String stopPriceStr = getMarketRules().format(stopPrice, getCell());

            // The derived price goes into the stop field when the order type has one, otherwise
            // into the trigger field.
            if (getOrderType().hasStopPrice()) {

                stopPriceField.setText(stopPriceStr);

            } else {

                triggerPriceField.setText(stopPriceStr);
            }

            // The limit is recomputed only when the order type has a limit price and the spinner
            // already has text.
            if (!(getCell().getOrderType().hasLimitPrice()) || !Log.isNotEmpty(limitPriceSpinner.getText())) {
                return;
            }

            double lmtOffset = getLmtPriceOffset();
            double limitPrice;
            if (lmtOffset != Double.MAX_VALUE) {

                limitPrice = PriceCalc.calcLimitPrice(getCell().getOrderType(), getCell().getMarketRules(),
                        getMarketPrice(), getStopPrice(), lmtOffset);
            } else {

                // Without an offset the delta is the new stop minus the cell's stop offset; for
                // example a stop of 50.25 with a stop offset of 0.25 passes a delta of 50.00 with
                // the base price to calcLimitFromDelta.
                limitPrice = PriceCalc.calcLimitFromDelta(getCell().getOrderType(), getCell().getMarketRules(),
                        getCell().getBasePrice(), stopPrice - getCell().getStopOffset());
            }

            if (getMarketRules() == null) {
                return;
            }
            limitPriceSpinner.setValue(limitPrice);
        } catch (final ScanException ex) {
            Log.traceError(ex);
        }
    }

    void updateLimitFromBasisPoints() {
        try {

            // Needs a cell, non-empty basis points text, rate rules on the cell and a recognised
            // display type; any missing piece leaves the limit untouched.
            if (getCell() == null) {
                return;
            }

            if (!Log.isNotEmpty(basisPointsField.formatValue(getMarketRules(), getCell()))) {
                return;
            }

            MarketRules rules = getCell().getRateRules();
            DisplayType displayType = DisplayType.fromAbbreviation((String) displayTypeCombo.getSelectedItem());
            if ((rules == null) || (displayType == null)) {
                return;
            }

            // Basis points text is parsed by EfpPricing, turned into a rate with the cell's rate
            // rules, then converted to the price shown for the selected display type.
            double interestRate = PriceCalc.calcRate(rules,
                    EfpPricing.parseBasisPoints(basisPointsField.formatValue(getMarketRules(), getCell())), null,
                    getCell(), false);

            double showPrice = EfpPricing.toDisplayPrice(getCell(), displayType, interestRate);

            limitPriceSpinner.setValue(showPrice);

        } catch (ScanException ex) {
            Log.reportError(ex);
        }
    }

    void onDisplayTypeChanged() {
        // The limit is recomputed before the tooltip changes, so both follow the new display type.
        updateLimitFromBasisPoints();
        updateDisplayTypeTooltip(DisplayType.fromAbbreviation((String) displayTypeCombo.getSelectedItem()));
    }

    void onLmtPriceChanged() {
        // Typed text may name an order type: a recognised type the combo offers is selected, a
        // recognised type it lacks resets the spinner to its default, and any other or non-string
        // value is left as it is.
        Object valueObj = limitPriceSpinner.getValue();
        if (valueObj instanceof String && ! "".equals(valueObj)) {
            OrderType newOrderType = OrderTypeParser.parse(valueObj);
            if (newOrderType != null) {
                if (orderTypeCombo.containsOrderType(newOrderType)) {
                    orderTypeCombo.setSelectedItem(newOrderType);
                } else {
                    limitPriceSpinner.setValue(limitPriceSpinner.getDefaultValue());
                }
            }
        }
        // Keeps the parent offset in step with the new limit when the order uses a parent offset.
        if (isOffsetRequired()) {
            updateDiscretionaryFromStop();
        }
    }

    void onOrderTypeChanged() {
        boolean isOK = false;
        OrderType orderType = orderTypeCombo.getSelectedOrderType();

        // NOTICE_TYPE shows its notice message before anything else happens.
        if (OrderType.NOTICE_TYPE == orderType) {
            Messages.ORDER_TYPE_NOTICE.show();
        }

        // In demo mode a disallowed type only triggers the demo popup; in every branch isOK ends
        // up equal to hasLinkedPrices.
        if (getClientContext().isDemo()) {

            String algoType = getExchangeName();
            Attributes attribs = AttributeHolders.collectForAlgo(getCell(), getOrderType(), algoType, getAlgoName());
            OrderTypeList allowedTypes = OrderType.getAllowedTypes(getCell(), attribs);
            if (allowedTypes == null) {
                isOK = orderType.hasLinkedPrices();
            } else {
                if (!allowedTypes.contains(orderType)) {
                    getClientContext().getUi().getDemoPopups().show(DemoPopup.ORDER_TYPES, ClientContext.current());
                }
                isOK = orderType.hasLinkedPrices();
            }

        } else {
            isOK = orderType.hasLinkedPrices();
        }

        // Types without linked prices keep the current stop, trigger and offset texts and only get
        // the offset label updated.
        if (!isOK) {

            updateOffsetLabel(orderType);
            return;
        }

        // Linked-price types start with empty stop and trigger fields, and an empty limit offset
        // when they use one.
        stopPriceField.setText("");
        triggerPriceField.setText("");

        if (orderType.hasLimitOffset()) {
            lmtPriceOffsetField.setText("");
        }

        updateOffsetLabel(orderType);
    }

    private void updateOffsetLabel(OrderType orderType) {
        if (orderType.usesStopOffset()) {
            offsetLabel.setText(stopOffsetLabel);
            offsetLabel.setToolTipText(stopOffsetFromParentLabel);
        } else {
            offsetLabel.setText(profitOffsetLabel);
            offsetLabel.setToolTipText(profitOffsetFromParentLabel);
        }
    }

    /**
     * Validates the order attributes against the cell.
     *
     * @throws OrderValidationException if the cell rejects the attributes.
     */
    @Override
    public void validateAttributes() throws OrderValidationException {
        // The cell checks the attributes gathered for the current order type; a rejection is
        // reported with an empty message.
        if (!getCell().validateAttributes(AttributeHolders.collect(getCell(), getOrderType()))) {
            throw new OrderValidationException("");
        }
    }

    public void updateInterestRate() {
        if (getCell() != null) {
            // The display type combo and tooltip start from the display type held in the cell's
            // attributes.
            final DisplayType defaultDisplayType = EfpPricing.getDisplayType(getCell().getAttributes());
            displayTypeCombo.setSelectedItem(defaultDisplayType.getAbbreviation());
            updateDisplayTypeTooltip(defaultDisplayType);
        }

        // When basis points are supported the limit is derived from them and made read-only; when
        // not, the panel is hidden and the limit's editability is left alone.
        boolean ir = isAttributeSupported(BasisPoints.INSTANCE);
        if (ir) {
            setFieldEditable(limitPriceSpinner, false);
        }
        interestRatePanel.setVisible(ir);
    }

    private void updateDisplayTypeTooltip(DisplayType type) {
        if (DisplayType.ANNUALIZED_RATE == type) {
            // Annualized and compound rate types get their own tooltip; any other type clears it.
            displayTypeCombo.setToolTipText(Language.get("Annualized_Prices"));
        } else if (DisplayType.COMPOUND_RATE == type) {
            displayTypeCombo.setToolTipText(Language.get("BP_Prices"));
        } else {
            displayTypeCombo.setToolTipText(null);
        }
    }

    @Override
    public void loadFromOrder() {
        // updating stays raised for the whole load and is set to false at the end.
        updating = true;
        lastPriceUnit = getClientContext().getPreferences().getPriceDisplayType();

        orderTypeCombo.initOrderTypes(getCell().getOrderTypes());

        updateDiscretionaryText();

        // A field is locked when the cell already holds a price for it (not MAX_VALUE); the
        // linking code and applyPriceDefaults do not overwrite locked fields.
        limitPriceSpinner.setLocked((Log.isMaxValue(getCell().getLimitPrice()) ^ true));

        stopPriceField.setLocked((Log.isMaxValue(getCell().getStopPrice()) ^ true));
        triggerPriceField.setLocked((Log.isMaxValue(getCell().getTriggerPrice()) ^ true));
        // Basis points and percent offset fields load their values from the cell using the market
        // rules.
        basisPointsField.load(getMarketRules(), getCell());

        percentOffsetField.load(getMarketRules(), getCell());

        updateInterestRate();
        updateLmtOffsetText();

        workThisOrderCheck.setSelected(getCell().getAttributes().isWorkThisOrder());
        solicitedCheck.setSelected(getCell().getAttributes().isSolicited());

        // every row's visibility is updated, so no call may be skipped
        boolean discretionaryChanged = updateSelectorVisibility(discretionaryComponent, SelectorTypes.DISCRETIONARY_AMT);
        boolean lmtPriceOffsetChanged = updateSelectorsVisibility(lmtOffsetComponent,
                SelectorTypes.LMT_PRICE_OFFSET_ITEMS) || discretionaryChanged;
        boolean stopPriceChanged = updateSelectorsVisibility(stopPriceField, SelectorTypes.STOP_PRICE_ITEMS)
                || lmtPriceOffsetChanged;
        boolean triggerPriceChanged = updateSelectorsVisibility(triggerPriceField, SelectorTypes.TRIGGER_PRICE_ITEMS)
                || stopPriceChanged;

        // triggerPriceChanged carries every earlier result through the chained ORs, so a single
        // revalidateLayout covers all four rows.
        if (triggerPriceChanged) {
            revalidateLayout();
        }

        // Seeds the aux comparison so focus loss on an unchanged aux does not recompute the stop.
        lastAuxPrice = getCell().getAuxPrice();

        // A cell that already uses a parent trade price gets the matching label and its stored
        // offset text; lastParentOffset is seeded only when the order needs an offset.
        if (UseParentTradePrice.isSet(getCell())) {
            updateOffsetLabel(getCell().getOrderType());
            parentOffsetSpinner.setText(UseParentTradePrice.getOffsetText(getCell()));

            if (isOffsetRequiredForOrder(getCell())) {
                lastParentOffset = parentOffsetSpinner.getDoubleValue();
            }
        }
        updating = false;
    }


    private void applyPriceDefaults() {

        // Returns when the settings have no primary order or the primary order index is 48.
        if ((! getSettings().hasPrimaryOrder()) || (getSettings().getPrimaryOrderIndex() == 48)) {
            return;
        }

        // Defaults are computed on a separate Cell built from the panel's cell with the primary
        // order index set on it.
        Cell cell = new Cell(getCell());
        cell.setOrderIndex(getSettings().getPrimaryOrderIndex());

        final OdPrimaryOrder primaryOrder = cell.getPresets().getPrimaryOrder();
        final Instrument2 instrument = cell.getInstrument();

        if ((instrument == null)
                || ((instrument == Instrument2.NONE))) {
            return;
        }

        // Each price gets a default only when its field is unlocked; a default that is not a valid
        // value leaves the field as it is.
        boolean nextPriceRequired = limitPriceSpinner.isLocked();

        if (! nextPriceRequired) {
            double pOrdPrice = PriceDefaults.compute(null, cell, instrument,
                    primaryOrder.getLimitOffset(), DefaultLocationTag.Default_Limit_Trade_Offset,
                    primaryOrder.getBase(), false);

            nextPriceRequired = Log.isValidValue(pOrdPrice);

            if (nextPriceRequired) {
                // The limit is set as a value, while stop and trigger below receive theirs through
                // setDefaultPrice.
                limitPriceSpinner.setValue(pOrdPrice);
            }
        }

        nextPriceRequired = stopPriceField.isLocked();

        if (!nextPriceRequired) {


            double stopVal = PriceDefaults.compute(null, cell, instrument,
                    primaryOrder.getStopOffset(), DefaultLocationTag.Default_Stop_Trade_Offset,
                    primaryOrder.getBase(), false);

            nextPriceRequired = Log.isValidValue(stopVal);

            if (nextPriceRequired) {
                stopPriceField.setDefaultPrice(stopVal);
            }
        }

        nextPriceRequired = triggerPriceField.isLocked();

        if ((! nextPriceRequired)) {

            double awPrice = PriceDefaults.compute(null, cell, instrument,
                    primaryOrder.getTriggerOffset(), DefaultLocationTag.Default_At_Work_Trade_Offset,
                    primaryOrder.getBase(), false);

            nextPriceRequired = Log.isValidValue(awPrice);

            if (nextPriceRequired) {
                triggerPriceField.setDefaultPrice(awPrice);
            }
        }
    }

    @Override
    public void onUpdate(final int tradeEvent) {

        // tradeEvent 1 refreshes the price sign indicator and applies defaults before the order
        // types reload; 2 applies them after; every value except 4 reloads order types.
        if (tradeEvent == 1) {

            onPriceSignChanged(getPriceLabel(), getContractType(), getPriceHint());
            applyPriceDefaults();
        }

        if (tradeEvent != 4) {
            reloadOrderTypes();
        }

        if (tradeEvent == 2) {
            applyPriceDefaults();
        }

        // Fields are reset for the current destination and order type as a non-imported order.
        applyOrderType(getDestination(), getOrderType(), false);

        // Attached orders, and child orders whose parent is a LIMIT order, have their order type
        // combo disabled.
        final boolean trailEligible = ((getCell() != null) && getCell().isAttachedOrder());

        final boolean invEligible = ((getCell() != null)
                && getCell().isChildOrder()
                && (getCell().getParentCell() != null)
                && (getCell().getParentCell().getOrderType() == OrderType.LIMIT));

        OrderType orderType = getOrderType();

        final boolean anyValid = (orderType == OrderType.NOTICE_TYPE);

        setFieldEnabled(orderTypeCombo, !(trailEligible || invEligible));
        // The limit is editable only for types with a limit price that are not attached, not
        // NOTICE_TYPE and not fixed by the cell; it is also disabled for equity market orders or
        // when a parent trade price is not allowed.
        boolean limitEditable = orderType.hasLimitPrice()
                && !trailEligible
                && (!anyValid) && (!getCell().isLimitPriceFixed());

        boolean equityMktOrder = OrderChecks.isEquityMarketOrder(getCell());
        setFieldEnabled(limitPriceSpinner, limitEditable && !equityMktOrder
                && UseParentTradePrice.isAllowed(getCell()));


        final boolean isParentOrder = isOffsetRequired();
        // A parent-offset order whose type requires a limit price counts as requiring one even
        // when not editable.
        boolean limitRequired = limitEditable
                || isParentOrder && orderType.requiresLimitPrice();

        // Example: a required limit on event 4 or 1 resets to the spinner default, as do
        // NOTICE_TYPE and equity market orders; otherwise a non-required limit is emptied unless
        // the type is MARKET or VWAP, whose word stays in the field.
        if ((limitRequired && (tradeEvent == 4 || tradeEvent == 1))
                || (orderType == OrderType.NOTICE_TYPE)
                || equityMktOrder) {
            limitPriceSpinner.setValue(limitPriceSpinner.getDefaultValue());
        } else if (!limitRequired && (orderType != OrderType.MARKET) && (orderType != OrderType.VWAP)) {
            limitPriceSpinner.setValue("");
        }

        updateAttributeField(percentOffsetField);

        setFieldEnabled(discretionaryAmtField, (getOrderType().hasDiscretionaryAmt()
                && (getDestination().allowsDiscretionary())));

        // Discretionary amount is shown when its selector is chosen or the panel is expanded;
        // hideDisabledFields can override this below.
        discretionaryAmtField.setVisible((getClientContext().getSelector().isSelected(SelectorTypes.DISCRETIONARY_AMT))
                || isExpanded());
        lmtPriceOffsetField.setVisible((getOrderType().hasLimitOffset()));

        setFieldEnabled(workThisOrderCheck, isAttributeEnabled(workThisOrderCheck.getAttribute()));
        workThisOrderCheck.setVisible(isAttributeSupported(workThisOrderCheck.getAttribute()));

        setFieldEnabled(solicitedCheck, isAttributeEnabled(solicitedCheck.getAttribute()));
        solicitedCheck.setVisible(isAttributeSupported(solicitedCheck.getAttribute()));

        // With hideDisabledFields set, each price field shows only while enabled, and the aux
        // field's parent row follows the aux field.
        if (getSettings().hideDisabledFields()) {

            stopPriceField.setVisible((stopPriceField.isEnabled()));
            triggerPriceField.setVisible((triggerPriceField.isEnabled()));
            percentOffsetField.setVisible((percentOffsetField.isEnabled()));
            discretionaryAmtField.setVisible((discretionaryAmtField.isEnabled()));

            auxPriceField.setVisible((auxPriceField.isEnabled()));
            unitCombo.setVisible((unitCombo.isEnabled()));
            if (auxPriceField.getParent() != null) {
                auxPriceField.getParent().setVisible((auxPriceField.isEnabled()));
            }

        }

        // Parent offset text is refreshed from the prices just set.
        if (isParentOrder) {

            updateDiscretionaryFromStop();
        }

        // The parent offset layout task is queued for later while doLayout runs immediately.
        Log.invokeLater(new ParentOffsetLayoutTask(this, isParentOrder));
        doLayout();
    }

    private boolean updateSelectorVisibility(Component comp, SelectionItem sItem) {

        // The component is shown when its selector is chosen or the panel is expanded; returns
        // true only when that differs from its current visibility, for example a hidden row whose
        // item was just selected.
        boolean prevState = comp.isVisible();
        boolean nextState = getClientContext().getSelector().isSelected(sItem) ||
                isExpanded();

        if (prevState != nextState) {

            setVisibleRecursive(comp, nextState);
            return true;
        }
        return false;
    }

    private boolean updateSelectorsVisibility(Component comp, SelectionItem[] items) {

        // Example: for items A, B, C with only B selected, B decides; with none selected, C
        // decides; an empty array returns false and changes nothing.
        boolean result = false;
        // Uses the first selected selector, or the last item when none is selected, to set the
        // row and all its children. Returns true only if a change happened.
        for (int i = 0; i < items.length; i++) {
            if (getClientContext().getSelector().isSelected(items[i]) || (i == items.length - 1)) {
                result = updateSelectorVisibility(comp, items[i]);
                break;
            }
        }
        return result;

    }

    private void setVisibleRecursive(Component comp, boolean visible) {
        // Visibility is set on the component and then on every nested child, so a whole row hides
        // or shows together.
        comp.setVisible(visible);
        if (!(comp instanceof Container)) {
            return;
        }
        Container group = (Container) comp;
        for (int i = 0; i < group.getComponentCount(); i++) {

            setVisibleRecursive(group.getComponent(i), visible);
        }
    }

    /**
     * Validates order entry UI components for logical consistency.
     *
     * @throws ScanException if a field holds an invalid or conflicting value.
     */
    @Override
    public void validateInput()
            throws ScanException {

        // Checks run in a fixed order and the first failure is thrown: basis points, percent
        // offset, aux-or-percent presence, zero aux on reversed contracts, limit versus offset,
        // then parent offset.
        basisPointsField.validate(getCell(), getDestination(),
                getOrderType(), getExchangeName());
        percentOffsetField.validate(getCell(), getDestination(),
                getOrderType(), getExchangeName());

        // Aux-offset order types need either aux text or a percent offset value.
        if ( (getOrderType().usesAuxOffset())
                && (((Log.isEmpty(auxPriceField.getText())
                && (Log.isEmpty(percentOffsetField.formatValue(getMarketRules(), getCell()))))))) {
            throw ScanException.forKey("E_158");
        }

        // For a reversed contract the parsed aux price must be exactly 0, or the check fails.
        if (getOrderType().usesAuxOffset() && (getContractType() == Contract2.REVERSED)) {

            double price = computeAuxPrice(getOrderType());
            if (price != 0) {

                throw ScanException.forTag(DefaultLocationTag.NONZERO_AUX_PRICE);
            }
        }

        if (getOrderType().hasLimitOffset()) {

            // Limit-offset types need a limit price or an offset; without price linking, entering
            // both also fails.
            boolean bothEmpty =
                    Log.isEmpty(limitPriceSpinner.getText())
                            &&
                            Log.isEmpty(lmtPriceOffsetField.getText());

            if (bothEmpty) {

                throw ScanException.forTag(DefaultLocationTag.LIMIT_OR_OFFSET);
            }

            if (!getCell().isPriceLinkEnabled()
                    && !Log.isEmpty(limitPriceSpinner.getText())
                    && !Log.isEmpty(lmtPriceOffsetField.getText())) {

                throw ScanException.forTag(DefaultLocationTag.LIMIT_OR_OFFSET);
            }
        }

        validateParentTradeOffset();
    }

    private boolean isOffsetRequired() {

        // Attached orders need an offset only when ScaleProfitOffset applies; otherwise the panel
        // must have a parent offset and the parent trade price must apply to the order type and
        // parsed limit.
        if (getCell().isAttachedOrder() && !ScaleProfitOffset.isApplicable(getCell())) {

            return false;
        }
        return hasParentOffset()
                && UseParentTradePrice.appliesTo(getOrderType(), getLimitPrice());
    }


    /**
     * Same rule as isOffsetRequired but read from a given order's stored attributes instead of the
     * panel's fields.
     */
    private boolean isOffsetRequiredForOrder(final Cell order) {

        if (order.isAttachedOrder() && !ScaleProfitOffset.isApplicable(order)) {

            return false;
        }
        return order.getAttributes().usesParentOffset()
                && UseParentTradePrice.isUsed(order);
    }

    @Override
    public void saveToOrder()
            throws ScanException {

        // Destinations are applied first, using the table's current list, when the source applies
        // to this cell.
        if (getDestinationSource().isApplicable(getCell(), DestinationFilter.DEFAULT)) {

            getDestinationSource().apply(getCell(), destinationTable.getDestinations(), destinationTable,
                    SelectionSource.TABLE);
        }

        final OrderType orderType = orderTypeCombo.getSelectedOrderType();
        // The combo's order type decides what is written below; several later checks go through
        // getCell().getOrderType() instead.
        getCell().setOrderTypeCode(orderType.getCode());

        if (AddLiquidity.INSTANCE.appliesTo(getCell())) {

            // The liquidity flag follows the chosen order type when AddLiquidity applies to the
            // cell.
            getCell().getAttributes().setLiquidityFlag(orderType.getLiquidityFlag());
        }

        // A hidden aux is never written; in both branches a stored limit first resets the cell's
        // rate, then saves the validated limit with lastPriceUnit.
        if (orderType.hasAuxPrice()) {

            if (!orderType.isAuxPriceHidden()) {
                getCell().setAuxPrice(computeAuxPrice(orderType));
            }

            if (orderType.storesLimitPrice(getCell())) {

                EfpPricing.resetRate(getCell());
                LimitPriceHolder.store(getValidatedLimitPrice(), getCell(), lastPriceUnit);
            }

        } else if (orderType.storesLimitPrice(getCell())) {

            EfpPricing.resetRate(getCell());
            LimitPriceHolder.store(getValidatedLimitPrice(), getCell(), lastPriceUnit);
        }

        if (orderType.hasStopPrice()) {

            getCell().setStopPrice(getStopPrice());
        }

        if (orderType.hasTriggerPrice()) {

            getCell().setTriggerPrice(getTriggerPrice());
        }

        if (getDestination().allowsDiscretionary()) {

            if (getCell().getOrderType().hasDiscretionaryAmt()) {

                getCell().setDiscretionaryAmt(getDiscretionaryAmt());
            }
        }

        // Only PERCENT_OFFSET orders keep a percent offset; all others have it cleared to
        // Double.MAX_VALUE.
        if (getCell().getOrderType() == OrderType.PERCENT_OFFSET) {

            percentOffsetField.store(getCell(), getMarketRules());
        } else {

            getCell().getAttributes().setPercentOffset(Double.MAX_VALUE);
        }

        // Basis points and display type are stored before EfpPricing.storeRate runs on the cell.
        basisPointsField.store(getCell(), getMarketRules());
        final DisplayType displayType = DisplayType.fromAbbreviation((String) displayTypeCombo.getSelectedItem());
        if (displayType != null) {
            getCell().getAttributes().setDisplayType(displayType.getId());
        }
        EfpPricing.storeRate(getCell());

        unitCombo.store(getCell());

        if (getOrderType().hasLimitOffset()) {
            getCell().setLmtPriceOffset(getLmtPriceOffset());
        }

        // Checkbox values are written only when the attribute is globally enabled and enabled for
        // this order.
        if (WorkThisOrder.INSTANCE.isEnabled()
                && isAttributeEnabled(workThisOrderCheck.getAttribute())) {
            getCell().getAttributes().setWorkThisOrder(workThisOrderCheck.isSelected());
        }

        if (SolicitedCross.INSTANCE.isEnabled()
                && isAttributeEnabled(solicitedCheck.getAttribute())) {
            getCell().getAttributes().setSolicited(solicitedCheck.isSelected());
        }

        // The parent offset is stored as the spinner's text only when an offset is required and
        // UseParentTradePrice says it should be kept.
        if (!isOffsetRequired()) {

            return;

        } else if (!UseParentTradePrice.shouldStore(getCell(), getOrderType(), getLimitPrice())) {

            return;
        }

        getCell().setAttribute(ScaleProfitOffset.INSTANCE.getClass(), parentOffsetSpinner.getText(),
                getCell().getMarketRules());
    }


    @Override
    public Destinations getDestinationOrder() {
        return destinationTable.getDestinations();
    }

    void refreshDestinations() {
        // Destination refresh is run asynchronously through Log.runAsync.
        Log.runAsync(new RefreshDestinationsTask(this));
    }

    public void refreshDestinationTable() {
        // beginUpdate and endUpdate bracket all table changes in this method.
        destinationTable.beginUpdate();

        Signal latch = new Signal();
        // Load registers the callback and both listeners; the latch is set only after load
        // returns.
        Destinations destinations = getDestinationSource().load(getCell(), DestinationFilter.DEFAULT,
                new DestinationsLoadedCallback(this, latch), this.destinationStatusListener,
                this.destinationChangeListener);

        latch.set(true);

        final Destinations newDestinations = getDestinationSource().getCurrent(getCell());

        getDestinationSource();
        List newFacilities = DestinationSource.getFacilities(destinations, newDestinations);

        // The loaded list is merged with the current one and the table disabled when the current
        // list exists but adds no facilities, or when the cell has a fixed destination; facilities
        // are then recomputed from the merged list.
        boolean updatingTable = (((newDestinations != null)
                && ((newFacilities == null)
                || (newFacilities.isEmpty())))
                || (getCell().hasFixedDestination(getCell().getAttributes())));

        if (updatingTable) {
            destinations.merge(newDestinations);
            getDestinationSource();
            newFacilities = DestinationSource.getFacilities(destinations, newDestinations);
        }

        destinationTable.setDestinations(destinations);
        destinationTable.setFacilities(newFacilities);

        if (updatingTable) {
            destinationTable.setEnabled(false);
        }

        destinationTable.endUpdate();
    }

    public void updateDestinationEnabled() {
        // Editable only when settings allow it and the exchange holder allows the cell's
        // attributes for this exchange.
        destinationTable.setEnabled((getSettings().isDestinationEditable())
                && (ExchangeHolder.INSTANCE.isAllowed(getCell(),
                AttributeHolders.collectForExchange(getCell(), getOrderType(), getExchangeName()),
                getSettings().getExchangeContext())));

    }

    public double computeAuxPrice(OrderType orderType)
            throws ScanException {

        // Aux entry is mandatory per the order type; zero is allowed when the type allows it or
        // PercentOffset.defaultOffset(0d) returns anything other than -1.
        double result = readPrice(auxPriceField,
                orderType.isAuxPriceRequired(),
                (((orderType.allowsZeroAux()) || (PercentOffset.defaultOffset(0d) != (-1d)))));

        return result;
    }

    public double getValidatedLimitPrice()
            throws ScanException {
        // Mandatory only when the order type requires a limit and the offset field is empty; zero
        // is never exempt from validation.
        return readPrice((JTextField) limitPriceSpinner.getEditor(),
                isLimitPriceMandatory(), false);
    }

    public double getLimitPrice() {
        // Unvalidated parse of the spinner text, used where a ScanException is not wanted.
        return NumberParser.parseDouble(limitPriceSpinner.getText());
    }


    private boolean isLimitPriceMandatory() {
        return (getCell().getOrderType().requiresLimitPrice()) && (Log.isEmpty(lmtPriceOffsetField.getText()));
    }

    public double getStopPrice()
            throws ScanException {
        // Stop and trigger are both mandatory under the order type's isStopRequired rule; zero is
        // not exempt from validation.
        return readPrice(stopPriceField,
                getCell().getOrderType().isStopRequired(), false);
    }


    public double getTriggerPrice()
            throws ScanException {
        return readPrice(triggerPriceField,
                getCell().getOrderType().isStopRequired(), false);
    }

    public double getDiscretionaryAmt()
            throws ScanException {
        // Optional and zero-exempt, so an empty field gives Double.MAX_VALUE and "0" gives 0.
        return readPrice(discretionaryAmtField,
                false, true);
    }


    private void updateDiscretionaryText() {

        // Field text comes from the cell's discretionary attribute, or null when the cell has
        // none.
        final Attribute attrib = getCell().getAttributes().getAttribute(DiscretionaryAmt.class);
        final String result = ((attrib == null)
                ? null : attrib.format(getMarketRules(), getCell()));

        discretionaryAmtField.setText(result);
    }


    private double getLmtPriceOffset()
            throws ScanException {
        // Optional and zero-exempt; an empty field returns Double.MAX_VALUE, which callers treat
        // as no offset.
        return readPrice(lmtPriceOffsetField, false, true);
    }

    private void updateLmtOffsetText() {

        lmtPriceOffsetField.setText(getCell().getLmtPriceOffsetText());
    }


    public void reloadOrderTypes() {

        try {

            // The previous selection is remembered and reselected after the list is replaced.
            OrderType orgOrderType = orderTypeCombo.getSelectedOrderType();

            final String exchange = getExchangeName();

            final Attributes attribs = AttributeHolders.collectForAlgo(getCell(), getOrderType(), exchange,
                    getAlgoName());
            final OrderTypeList allowedTypes = OrderType.getAllowedTypes(
                    getCell(), attribs);

            if ((getClientContext().isDemo())) {

                getClientContext().getUi().getDemoPopups().setOrderTypes(getCell(),
                        allowedTypes);
            }

            if ((allowedTypes != null)) {

                // VWAP is dropped from the allowed types unless the exchange name is SMART or
                // VWAP.
                if (!"SMART".equals(exchange) && !"VWAP".equals(exchange)
                        && (allowedTypes.contains(OrderType.VWAP))) {

                    allowedTypes.remove(OrderType.VWAP);
                }

                orderTypeCombo.setOrderTypes(allowedTypes);

                orderTypeCombo.selectOrderType(orgOrderType);

                // The combo is enabled only when the order type is editable and it offers at least
                // two items.
                setFieldEnabled(orderTypeCombo, ((isOrderTypeEditable() && (orderTypeCombo.getItemCount() >= 2))));

            } else {

                // With no allowed types the combo keeps its current list; any exception in this
                // method is only logged.
                Log.logError("Error: no valid orderTypes and no order type passed in.");
            }

        } catch (Exception ex) {

            Log.logException(ex);
        }
    }

    /**
     * Sets ui state from cell.
     */
    public void applyOrderType(final Destination destinationDefaults,
                     final OrderType orderType, final boolean importedOrder) {
        // updating is raised for the whole method and the finally block lowers it to false even if
        // a step throws.
        updating = true;
        try {

            // Hidden aux and types without aux get an empty, disabled field; otherwise the cell's
            // aux text is loaded when the field is empty or the order is imported, and the label
            // uses the type's key when it has one.
            if (orderType.hasAuxPrice()) {

                if (orderType.isAuxPriceHidden()
                ) {
                    auxPriceField.setText(null);
                    setFieldEnabled(auxPriceField, false);
                } else {

                    boolean reloadAux = (Log.isEmpty(auxPriceField.getText()))
                            || importedOrder;

                    if (reloadAux) {
                        if (getCell().getAuxValue(orderType) != Double.MAX_VALUE) {
                            auxPriceField.setText(getCell().getAuxText(orderType));
                        } else {
                            auxPriceField.setText(null);
                        }
                    }
                    setFieldEnabled(auxPriceField, true);
                    if (Log.isNotEmpty(orderType.getAuxLabelKey())) {
                        auxPriceLabel.setText(Language.get(orderType.getAuxLabelKey()));
                    }
                }

            } else {
                auxPriceField.setText(null);
                setFieldEnabled(auxPriceField, false);
            }

            MarketRules rules = getCell().getMarketRules();
            String limitPriceText = limitPriceSpinner.getText();
            double limitPriceVal = limitPriceSpinner.getDoubleValue();
            // useMarket is true when the limit text is empty and either the cell has no rules or
            // the spinner holds MAX_VALUE.
            boolean useMarket = (((Log.isEmpty(limitPriceText))
                    && ((rules == null) || (limitPriceVal == Double.MAX_VALUE))));

            boolean hidden = (getOrderType() == OrderType.NOTICE_TYPE);

            if ((orderType.showsLimitPrice(getCell()))) {

                // An empty field or imported order reloads the limit from LimitPriceHolder; a
                // stored value clears useMarket, and MAX_VALUE empties the spinner.
                if (useMarket || importedOrder) {

                    double limitPrice = LimitPriceHolder.getLimitPrice(getCell());

                    if (limitPrice == Double.MAX_VALUE) {

                        limitPriceSpinner.setValue("");
                    } else if (getMarketRules() != null) {
                        limitPriceSpinner.setValue(limitPrice);
                        useMarket = false;
                    } else {

                        limitPriceSpinner.setValue(limitPrice);
                        useMarket = false;
                    }
                }
                // The limit is read-only for NOTICE_TYPE or a pending order that can still be
                // modified.
                if (hidden || ((getCell().getState() == FixOrderState.PENDING)
                        && getCell().isModifiable())) {

                    setFieldEditable(limitPriceSpinner, false);
                } else {

                    setFieldEditable(limitPriceSpinner, true);
                }

            } else {

                // Types that do not show a limit get the MARKET or VWAP word or empty text, and a
                // read-only spinner.
                if ((OrderType.MARKET.equals(orderType))) {

                    limitPriceSpinner.setValue("MARKET");
                } else if ((OrderType.VWAP.equals(orderType))) {

                    limitPriceSpinner.setValue("VWAP");
                } else {

                    limitPriceSpinner.setValue("");
                }
                setFieldEditable(limitPriceSpinner, false);
            }

            // Stop and trigger fields are enabled only when one of their selectors is chosen and
            // their attribute rules allow it.
            if ((getClientContext().getSelector().isAnySelected(SelectorTypes.STOP_PRICE_ITEMS))) {
                setFieldEnabled(stopPriceField, isStopPriceEnabled());
            } else {

                setFieldEnabled(stopPriceField, false);
            }

            if ((getClientContext().getSelector().isAnySelected(SelectorTypes.TRIGGER_PRICE_ITEMS))) {
                setFieldEnabled(triggerPriceField, isTriggerPriceEnabled());
            } else {

                setFieldEnabled(triggerPriceField, false);
            }

            double stopPrice, triggPrice;

            // A stop-offset order needing a parent offset takes the parent's price as its stop;
            // otherwise the cell's stop is used when the type has one.
            if (isOffsetRequired() && (orderType.usesStopOffset())) {

                stopPrice = UseParentTradePrice.getParentPrice(getCell());
            } else {

                stopPrice = (orderType.hasStopPrice()
                        ? getCell().getStopPrice() : Double.MAX_VALUE);
            }

            triggPrice = (orderType.hasTriggerPrice()
                    ? getCell().getTriggerPrice() : Double.MAX_VALUE);

            // For linked types every unlocked stop, limit and trigger is cleared, and stop and
            // trigger values become MAX_VALUE for the writes below.
            if ((orderType.hasLinkedPrices())) {

                if (!stopPriceField.isLocked()) {
                    stopPrice = Double.MAX_VALUE;
                    stopPriceField.setText("");
                }
                if ((orderType.hasLimitPrice())) {
                    if (!limitPriceSpinner.isLocked()) {
                        limitPriceSpinner.setValue("");
                    }
                }
                if ((orderType.hasTriggerPrice())) {
                    if (!triggerPriceField.isLocked()) {
                        triggPrice = Double.MAX_VALUE;
                        triggerPriceField.setText("");
                    }
                }
            }

            // A typed stop or trigger is kept only when the type has that price and the order is
            // not imported; otherwise the computed value is written.
            if (Log.isEmpty(stopPriceField.getText())) {

                stopPriceField.setPrice(stopPrice, getMarketRules(), getCell());
            } else if (importedOrder) {
                stopPriceField.setPrice(stopPrice, getMarketRules(), getCell());
            } else if (!orderType.hasStopPrice()) {
                stopPriceField.setPrice(stopPrice, getMarketRules(), getCell());
            }

            if (Log.isEmpty(triggerPriceField.getText())) {
                triggerPriceField.setPrice(triggPrice, getMarketRules(), getCell());
            } else if (importedOrder) {
                triggerPriceField.setPrice(triggPrice, getMarketRules(), getCell());
            } else if (!orderType.hasTriggerPrice()) {
                triggerPriceField.setPrice(triggPrice, getMarketRules(), getCell());
            }

            // Peg-aux types copy the aux text into a limit that useMarket still marks as empty.
            if (((orderType == OrderType.PEG_AUX)
                    || (orderType == OrderType.PEG_AUX_LIMIT))) {
                if (useMarket) {
                    limitPriceSpinner.setValue(auxPriceField.getText());
                }
            }

            // Rate-quoted instruments fill an empty limit from basis points.
            if (getCell().getInstrument() != null) {

                if ((getCell().getInstrument().isRateQuoted())) {

                    if ((Log.isEmpty(limitPriceSpinner.getText()))) {

                        updateLimitFromBasisPoints();
                    }
                }
            }
            unitCombo.update(getCell(), destinationDefaults, orderType, getExchangeName());
            boolean enableUnit = unitCombo.isEnabled();

            // When the unit combo is enabled for a linked type on an instrument that does not
            // allow cash, a stored CASH unit is switched to PRICE and the aux text cleared.
            final boolean useOrigCash = (((enableUnit))
                    && (orderType.hasLinkedPrices()))
                    && (getCell().getInstrument() != null)
                    && ((!(CashRules.allowsCash(getCell().getInstrument()))));

            // Unit choice stays enabled only with no instrument, a non-linked type, or an
            // instrument that allows cash.
            boolean unitOptionEnabled = unitCombo.isEnabled()
                    && ((getCell().getInstrument() == null)
                    || (!(orderType.hasLinkedPrices()))
                    || (CashRules.allowsCash(getCell().getInstrument())));

            unitCombo.setEnabled(unitOptionEnabled);

            setFieldEnabled(unitCombo, unitCombo.isEnabled());
            setFieldEnabled(auxComponent, unitCombo.isEnabled());

            if (useOrigCash) {

                if (getCell().getAttributes().getAuxUnit() == Unit.CASH) {
                    unitCombo.setSelectedItem(Unit.PRICE);
                    auxPriceField.setText(null);
                } else {

                    unitCombo.load(getCell());
                }
            } else {

                unitCombo.load(getCell());
            }

            // The price sign indicator is refreshed from the cell as the last step.
            onPriceSignChanged(getCell().getPriceLabel(),
                    getCell().getContractType(),
                    getCell().getPriceHint());

        } finally {
            updating = false;
        }
    }


    private boolean isStopPriceEnabled() {

        // Stop entry needs the stop price holder to allow it and a parent trade price to be
        // allowed.
        Attributes attribs = AttributeHolders.collect(getCell(), getOrderType());

        return (StopPriceHolder.INSTANCE.isAllowed(getCell(), attribs, getDestination()))
                && (UseParentTradePrice.isAllowed(getCell()));
    }


    private boolean isTriggerPriceEnabled() {

        // Trigger entry depends only on the touched-trigger attribute being allowed for this
        // destination.
        Attributes attribs = AttributeHolders.collect(getCell(), getOrderType());

        return (TouchedTrigger.INSTANCE.isAllowed(getCell(), attribs, getDestination()));
    }


    private double readPrice(final JTextField priceField,
                        final boolean mandatoryEntry,
                        final boolean allowZero)
            throws ScanException {
        // Text is trimmed first, so a blank field counts as empty: mandatory throws, optional
        // returns Double.MAX_VALUE.
        String priceStr = priceField.getText().trim();

        boolean isEmpty = (priceStr.length() == 0);
        if (isEmpty) {

            if (mandatoryEntry) {

                throw ScanException.forField("price_not_empty", priceField);

            } else {

                return Double.MAX_VALUE;
            }
        }

        // Only the aux field with a CASH unit is parsed by the unit using the quantity context;
        // every other field goes through parsePrice.
        Unit unit = (auxPriceField == priceField) ? (Unit) unitCombo.getSelectedItem()
                : null;
        final double result = (((unit == Unit.CASH)
                ? (unit.parse(priceStr, getMarketRules(), priceField, getQuantityContext()))
                : parsePrice(priceField)));

        // In the BOX strategy the parsed value is returned without the price check.
        boolean boxOptionMode = "BOX".equals(getSettings().getStrategy().getName());
        if (boxOptionMode) {
            return result;
        }

        // a zero value skips the price check only when zero is allowed
        if ((unit != Unit.CASH)
                && ((result != 0d) || !allowZero)) {

            // Example: "0" with zero allowed skips validation, while "-0.05" in the limit offset
            // field is validated as 0.05.
            validatePrice(
                    ((priceField == lmtPriceOffsetField) ? Math.abs(result) : result),
                    priceField);
        }
        return result;
    }

    private void onPriceSignChanged(String priceLabel,
                                       Contract2 contractType,
                                       String priceHint) {

        // The indicator is updated for every contract type; only reversed contracts go on to the
        // sign check.
        PriceSignIndicator.update(limitPriceSpinner.getEditor(), getClientContext(), contractType, priceLabel, priceHint);

        if (contractType != Contract2.REVERSED) {
            return;
        } else if (lastPriceUnit != getClientContext().getPreferences().getPriceDisplayType()) {
            try {
                limitPriceSpinner.setValue(PriceCalc.flipSign(getValidatedLimitPrice()));
            } catch (ScanException ex) {
                Log.logWarning("Order dialog limit price sign flip failed!");
            }
        }
        // The preference is recorded here only for reversed contracts, since other types return
        // above.
        lastPriceUnit = getClientContext().getPreferences().getPriceDisplayType();
    }

    public void applyAttributes(final Attributes attribs)
            throws Exception {
        // Each price the order type uses is validated and put into attribs; a read failure
        // propagates to the caller.
        if (getOrderType().hasLimitPrice()) {

            AttributeHolders.put(attribs, LimitPriceHolder.INSTANCE, getValidatedLimitPrice());
        }

        if (getOrderType().hasStopPrice()) {

            AttributeHolders.put(attribs, StopPriceHolder.INSTANCE, getStopPrice());
        }

        if (getOrderType().hasTriggerPrice()) {

            AttributeHolders.put(attribs, TouchedTrigger.INSTANCE, getTriggerPrice());
        }

        // For rate orders the display type goes onto the cell's attributes, not into attribs.
        if (getCell().isRateOrder()) {
            final DisplayType displayType = DisplayType.fromAbbreviation((String) displayTypeCombo.getSelectedItem());
            if (displayType != null) {
                getCell().getAttributes().setDisplayType(displayType.getId());
            }
        }
    }

    @Override
    public void dispose() {

        // Both destination listeners are released and destroyed when the panel goes away.
        getDestinationSource().release(destinationStatusListener, destinationChangeListener);
        // Released from the destination source before being destroyed.
        destinationStatusListener.destroy();
        destinationChangeListener.destroy();
    }

}
