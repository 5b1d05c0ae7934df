/*
 * Swing panel that edits an OrderDefault. loadOrder resets the row count, rebuilds the price rows
 * in mainPanel and, when used as a default, fills and lays out the limit rows in valuePanel.
 * storeOrder reads every field back through parseField, which throws ScanException on unparsable
 * or negative text, and writes the results into the order. isDirty compares the field texts with
 * the order without changing anything. Listeners built with this panel call back into it, and the
 * sync methods turn the tick offset and value texts into the size hint and total value limit.
 */
package feature.configure.order;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jccp.Amount;
import jccp.Currencies;

import jclient.ClientContext;
import jclient.ClientException;

import jfix.Contract2;

import ji18n.Language;

import belvalio.OdVisibility;
import belvalio.OrderDefault;

import veldaren.BoundedIntegerField;
import veldaren.TextLabel;

import jutils.Log;

import trader.common.ScanException;
import trader.common.UiFactory;
import trader.common.document.DecimalField;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.order.entry.RowPanel;

public class OrderPanel extends JPanel implements Configurable {

    /**
     * Used only for whole numbers, so 5.0 formats as "5".
     */
    private static final NumberFormat SHORT_FORMAT = new DecimalFormat("##0.##");
    /**
     * Used for fractional numbers, which always get two decimals, so 5.5 formats as "5.50".
     */
    private static final NumberFormat PRICE_FORMAT = new DecimalFormat("##0.00");
    /**
     * Sentinel that parseField returns for empty text. storeOrder tests for it with ==, so only
     * this exact instance counts as "empty".
     */
    public static final Number INVALID_NUMBER = new Double(Double.MAX_VALUE);

    /**
     * Ticks last set by onTicksChanged, after OrderDefault.toTicks conversion.
     */
    protected int getSelectedTicks() {
        return selectedTicks;
    }

    /**
     * Value limit from the last successful getValueLimit call in loadOrder.
     */
    protected double getTotalValue() {
        return totalValue;
    }


    /**
     * Rows added by the most recent loadOrder, counted over both the price and limit panels.
     */
    public int getRowCount() {
        return rowCount;
    }


    private ClientContext getTraderContext() {
        return ClientContext.getInstance();
    }

    /**
     * A percent-priced contract gets a PercentTextField. A null contract or any other contract
     * gets a TickTextField. Both accept 0 to Integer.MAX_VALUE in 8 columns.
     */
    private NumberTextField createPriceField(final Contract2 contract) {
        NumberTextField tickField;
        if(null != contract && contract.isPercentPriced())
            tickField = new PercentTextField(0, Integer.MAX_VALUE, 8, DefaultLocationTag.PERCENT_OFFSET);
        else
            tickField = new TickTextField(0, Integer.MAX_VALUE, 8, DefaultLocationTag.TICK_OFFSET);
        
        // Only fields made here get the TickOffsetListener, so the field installed by each load
        // reports edits back to this panel.
        tickField.getDocument().addDocumentListener(new TickOffsetListener(this));
        
        return tickField;
    }

    /**
     * Create a new OrderPanel
     */
    public OrderPanel() {
        // Field initializers have already run before this body, so initComponents can use every
        // component field.
        super();
        // Stacks mainPanel, a gap and, if shown, valuePanel from top to bottom.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setAlignmentY(0F);
        initComponents();
    }

    private void initComponents() {
        percentField.addFocusListener(new PercentFieldFormatter(this));
        percentField.setColumns(4);
        // Component names are set only when logging asks for them.
        if(Log.useComponentNames())
            percentField.setName(DefaultLocationTag.PERCENT.key());

        valueField.setColumns(5);

        currencyCombo.addActionListener(new CurrencyListener(this));

        valueField.getDocument().addDocumentListener(new ValueListener(this));

        add(mainPanel);
        add(UiFactory.gap());

        totalValueField.setColumns(10);
        // The limit panel is attached only when settings show algorithm limits. Otherwise its rows
        // are still built on load but never displayed.
        if (getTraderContext().settings().showsAlgorithmLimits())
            add(valuePanel);
    }

    /**
     * Adds one row to mainPanel, and one to rowCount, for each visible field. The local valuePanel
     * below shadows the field of the same name, so the value row goes into mainPanel.
     */
    private void layoutPriceRows(final boolean isCrypto, final Contract2 contract, final OdVisibility visible, final boolean placedStop) {
        mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 5, 0));

        // The percent row needs both a non-default contract type and a visible percent field.
        final boolean supportsPercent = isCrypto && visible.percent().isVisible();
        if (supportsPercent) {
            rowCount++;
            final JPanel percentPanel = UiFactory.row(0);
            percentPanel.add(percentField);
            if(contract.hasUnit()) {
                percentPanel.add(UiFactory.smallGap());
                percentPanel.add(unitLabel);
            }
            mainPanel.addRow(DefaultLocationTag.PERCENT, percentPanel);
        }

        final JPanel valuePanel = UiFactory.row(0);
        valuePanel.add(valueField);
        valuePanel.add(UiFactory.gap());
        valuePanel.add(currencyCombo);
        valuePanel.add(UiFactory.smallGap());
        valuePanel.add(valueLabel);
        // The value row is always built, but it is added and named only when visible.
        if (visible.value().isVisible()) {
            rowCount++;
            mainPanel.addRow(DefaultLocationTag.VALUE, valuePanel);
            DefaultLocationTag.VALUE.assignName(valueField, "textField");
            DefaultLocationTag.VALUE.assignName(currencyCombo, "currencies");
        }

        // A new tick offset field replaces the previous one on every load, so load, store,
        // fieldErrorKey and the sync methods all work on this instance.
        tickOffsetField = createPriceField(contract);

        final JPanel pct2Panel = UiFactory.row(0);
        pct2Panel.add(tickOffsetField.asComponent());
        pct2Panel.add(UiFactory.smallGap());
        pct2Panel.add(percentLabel);
        // Placed stops never show the tick offset row.
        if (visible.tickOffset().isVisible() && !placedStop) {
            rowCount++;
            mainPanel.addRow(tickOffsetField.getTag(), pct2Panel);
        }

        // The ticks row shows only for non-default contract types whose ticks field is visible.
        if (!isCrypto)
            return;

        if (!visible.ticks().isVisible())
            return;

        rowCount++;
        final JPanel ticksPanel = UiFactory.row(0);
        ticksPanel.add(ticksField);
        mainPanel.addRow(DefaultLocationTag.TICKS, ticksPanel);
        DefaultLocationTag.TICKS.assignName(ticksField, "textField");
    }

    /**
     * Adds the total value and size limit rows to valuePanel and counts them in rowCount. The
     * border is set even when the method returns early.
     */
    private void layoutLimitRows(final Contract2 contract, OdVisibility orderFieldVisibility, final boolean placedStop) {
        valuePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 5, 0));

        // No contract, or a contract without limit support, leaves valuePanel empty, because
        // loadOrder has just cleared it.
        if (null == contract || !contract.supportsLimits())
        	return;

        final JPanel totalValuePanel = UiFactory.row(0);
        totalValuePanel.add(totalValueField);
        totalValuePanel.add(UiFactory.smallGap());
        totalValuePanel.add(totalValueLabel);
        if (orderFieldVisibility.totalValueLimit().isVisible()) {
        	rowCount++;
            // Tags are created by name each time and used both as the row key and to name the text
            // field.
            final Tag mapping = new Tag("Algorithm_Total_Value_Limit");
            valuePanel.addRow(mapping, totalValuePanel);
    	    mapping.assignName(totalValueField, "textField");
        }

        final JPanel totalSizePanel = UiFactory.row(0);
        totalSizePanel.add(sizeField);
        totalSizePanel.add(UiFactory.smallGap());
        totalSizePanel.add(sizeLabel);
        // As with the tick offset row, placed stops hide the size limit row.
        if (orderFieldVisibility.sizeLimit().isVisible() && !placedStop) {
        	rowCount++;
            final Tag mapping = new Tag("Algorithm_Size_Limit");
            valuePanel.addRow(mapping, totalSizePanel);
    	    mapping.assignName(sizeField.asComponent(), "textField");
        }
    }

    /**
     * Populates the panel with the data contained in the given config item
     */
    public void loadOrder(final OrderDefault order, final boolean useAsDefault) {
        // Resetting the count and clearing the panel stops repeated loads from piling up rows.
        rowCount = 0;
        mainPanel.removeAll();

        final String value = order.getPercent();
        // An empty percent counts as 0. Text that parses to zero is shown blank, so "0.0" becomes
        // "" while "1.5" stays as typed.
        final double percent = Log.isEmpty(value) ? 0 : Double.parseDouble(value);
        percentField.setText(percent == 0 ? "" : value);

        // A tick count of zero or less is shown as blank.
        ticksField.setText(order.getTicks() <= 0 ? "" : Integer.toString(order.getTicks()));

        // The currency model is rebuilt on every load before the order's currency is selected.
        currencyCombo.setModel(new DefaultComboBoxModel<String>(Currencies.codes()));
        currencyCombo.setSelectedItem(order.getCurrency());

        // A null or negative value shows blank. Otherwise it is formatted, so 12.0 shows "12" and
        // 12.5 shows "12.50".
        valueField.setText(null == order.getValue() || order.getValue() < 0 ? "" : formatNumber(order.getValue()));
        try {
            final double totalValue = order.getValueLimit();
            valueField.setLimit(Amount.of(totalValue));
            // The field keeps its previous value when the limit lookup fails, because this line is
            // reached only on success.
            this.totalValue = totalValue;
        } catch (ClientException e) {
            Log.error("Total value limit setting failed! " + e.getMessage());
            // The value field stays usable without a limit after a failed lookup.
            valueField.clearLimit();
        }

        // Any contract type other than Contract2.DEFAULT's string counts as "crypto" here and
        // unlocks the percent and ticks rows.
        final boolean isCrypto = !Log.equal(order.getContractType(), Contract2.DEFAULT.toString());
        layoutPriceRows(isCrypto, order.getContract(), order.getVisibility(), order.isPlacedStop());

        // Must run after layoutPriceRows, which has just replaced tickOffsetField.
        tickOffsetField.load(order);
        // Sets the tick offset hint and selectedTicks, then refreshes the size hint.
        onTicksChanged(order.getTickSetting());

        // Cleared before the useAsDefault test, so a non-default load leaves the limit panel
        // empty.
        valuePanel.removeAll();

        if (!useAsDefault)
        	return;

        if (null != order.getContract() && order.getContract().supportsLimits()) {
        	sizeField.setText(order.getSize());
        	// The size hint is ten times the size setting, so a setting of 4 gives a hint of 40.
        	updateSizeFromTicks(order.getSizeSetting());
	        totalValueField.setText(null == order.getTotalValue() || order.getTotalValue() <= 0 ? "" : formatNumber(order.getTotalValue()));
	        try {
	            // The limit for the selected currency is scaled by 10, so a limit of 500 allows a
	            // total value of 5000.
	            final double totalValue = order.getValueLimitFor(order.getCurrency()) * 10;
	            totalValueField.setLimit(Amount.of(totalValue));
	        } catch (ClientException e) {
	            Log.error("Total value limit setting failed! " + e.getMessage());
	            totalValueField.clearLimit();
	        }
        }
        layoutLimitRows(order.getContract(), order.getVisibility(), order.isPlacedStop());
    }

    /**
     * Updates the config object with the data from this panel. To get the
     * configuration values, use the getters of {@link OrderDefault}.
     */
    public void storeOrder(final OrderDefault order) throws ScanException {
        // Each field is parsed before any setter runs, so a ScanException from the first four
        // fields leaves the order unchanged. On failure the field is reset to the order's current
        // text.
        final Number ticks = parseField(ticksField, order.getTicks() + "", true,

                        fieldErrorKey(ticksField));
        // The result is only checked for validity. The offset itself is written later by
        // tickOffsetField.store.
        parseField(tickOffsetField, order.getTickOffset(),
                        true, fieldErrorKey(tickOffsetField));
        final Number percent = parseField(percentField, order.getPercent(), false,
                        fieldErrorKey(percentField));
        // Builds the restore text for the value field the same way loadOrder displays it.
        final String value = null == order.getValue() || order.getValue() < 0 ? "" : formatNumber(order.getValue());
        final Number totalValue = parseField(valueField, value, false,
                        fieldErrorKey(valueField));

        // An empty ticks field is stored as 0.
        final int t = ticks == INVALID_NUMBER ? 0 : ticks.intValue();
        order.setTicks(t);
        // The typed text is stored, not the parsed number, so the user's own spelling of the
        // percent is kept.
        order.setPercent(Log.isSet(percent.doubleValue()) ? percentField.getText() : "");
        // An empty value field is stored as null.
        order.setValue(totalValue == INVALID_NUMBER ? null : totalValue.doubleValue());
        order.setCurrency((String)currencyCombo.getSelectedItem());
        tickOffsetField.store(order);

        // The first group of setters has already run, so a failure here or in the next parse
        // leaves the order partly updated.
        final Number totalSize = parseField(sizeField, order.getSize(), true,

                        fieldErrorKey(sizeField));
        final String value2 = null == order.getTotalValue() || order.getTotalValue() < 0 ? "" : formatNumber(order.getTotalValue());
        final Number totalValue2 = parseField(totalValueField, value2, false,

                        fieldErrorKey(totalValueField));

        // Size is stored as the field text, and an empty field becomes "".
        order.setSize(totalSize == INVALID_NUMBER ? "" : sizeField.getText());
        order.setTotalValue(totalValue2 == INVALID_NUMBER ? null : totalValue2.doubleValue());

        // Once a size or total value is set, the size-limit row becomes visible, so
        // layoutLimitRows shows it on the next load.
        if(Log.isNotEmpty(order.getSize()) || null != order.getTotalValue())
            order.getVisibility().sizeLimit().show();
    }

    void updateSizeFromTicks(final int t) {
        // The hint is ten times the ticks, so 3 ticks give a hint of 30.
        sizeField.setHint(t * 10);
    }

    void updateTotalFromValue(final double value) {
        // The limit is ten times the value, so 25 gives a limit of 250.
        totalValueField.setLimit(Amount.of(value * 10));
    }

    /**
     * Returns the message identifier for the error to be displayed when this
     * field contains an invalid value.
     */
    private String fieldErrorKey(final JTextField textField) {
        // Compares by identity with this panel's own fields. An unknown field only logs a warning,
        // and the method returns null.
        if (textField == ticksField)
            return "Invalid_Num_Ticks";
        else if (textField == percentField)
            return "Invalid_Percent";
        else if (textField == tickOffsetField)
            return DefaultLocationTag.INVALID_TICK_OFFSET.key();
        else if (textField == valueField)
            return DefaultLocationTag.INVALID_VALUE.key();
        else if (textField == sizeField)
            return DefaultLocationTag.INVALID_SIZE.key();
        else if (textField == totalValueField)
            return DefaultLocationTag.INVALID_TOTAL_VALUE.key();
        else
            Log.warning("Unexpected field:" + textField);

        return null;
    }

    /**
     * Parses the given text field.
     * 
     * @param textField The text field to read from.
     * @param emptyWhenInvalid The text that the field will contain when the
     *        entered value is invalid.
     * @param wantsInteger Whether the field is expected to contain an integer
     *        value. If not, a double is assumed.
     * @param messageKey i18n key for an error message displayed when the field
     *        does not contain a non-negative number.
     */
    public static Number parseField(final JTextField textField,
                                    String emptyWhenInvalid, boolean wantsInteger, String messageKey)
                    throws ScanException {
        // Empty text returns the sentinel without changing the field or raising an error.
        final String value = textField.getText();
        if (Log.isEmpty(value)) {
            final Number invalid = INVALID_NUMBER;
            return invalid;
        }

        Number num = null;
        try {
            // A NumberTextField parses with its own format, whatever wantsInteger says. Other
            // fields use Integer or Double, so "2.5" fails when an integer is wanted.
            num = textField instanceof NumberTextField ? ((NumberTextField) textField)
                            .getFormat().parse(value)
                            : wantsInteger ? (Number) new Integer(value)
                                            : new Double(value);
            // Negative numbers take the same failure path as unparsable text.
            if (num.doubleValue() < 0)
                throw new NumberFormatException();
        } catch (Exception e) {
            // Failure restores the fallback text, selects all of it and raises a localized
            // ScanException tied to the field.
            textField.setText("" + emptyWhenInvalid);
            textField.setSelectionStart(0);
            textField.setSelectionEnd(textField.getText().length());
            throw new ScanException(Language.get(messageKey), textField);
        }

        if (textField.getText().length() <= 0)
        	return num;

        // On success the whole text is selected, just as after a failure.
        textField.setSelectionStart(0);
        textField.setSelectionEnd(textField.getText().length());
        return num;
    }

    public void onTicksChanged(final int ticks) {
        // The converted value serves both as the hint and as the fallback that syncTicksFromText
        // uses.
        tickOffsetField.setHint(OrderDefault.toTicks(ticks));
        selectedTicks = OrderDefault.toTicks(ticks);
        syncTicksFromText();
    }

    /**
     * Stops at the first difference. Preset orders compare only the tick offset. A blank ticks
     * field counts as "0", so it matches an order with 0 ticks.
     */
    public boolean isDirty(final OrderDefault order) {
        boolean isDirty;
        if(!order.isPreset()) {
            isDirty = !Log.equal(order.getPercent(), percentField.getText());
            if (!isDirty)
            	isDirty = !Log.equal(order.getTickOffset(), tickOffsetField.getText());
            if (!isDirty)
                isDirty = !Log.equal(order.getTicks() + "", ticksField.getText().length() != 0 ? ticksField.getText() : "0");
            if (!isDirty)
            	isDirty = valuesDiffer(order.getValue(), valueField.getText());
            if (!isDirty)
        		isDirty = !Log.equal(order.getCurrency(), currencyCombo.getSelectedItem());
        } else
            isDirty = !Log.equal(order.getTickOffset(), tickOffsetField.getText());

        // Limit fields are compared only for contracts that support limits, and only if nothing
        // else differs.
        if (null != order.getContract() && order.getContract().supportsLimits() && !isDirty) {
            isDirty = !Log.equal(order.getSize(), sizeField.getText());
            if (!isDirty)
                isDirty = valuesDiffer(order.getTotalValue(), totalValueField.getText());
        }

        return isDirty;
    }

    /**
     * @param existingDouble null for NULL value
     */
	public static boolean valuesDiffer(final Double existingDouble,
			final String newString) {
        // Null and empty text both map to the same sentinel, so a null value against a blank field
        // compares equal.
        final Number existingNumber = existingDouble == null ? INVALID_NUMBER : existingDouble;
    	Number newNumber;
        try {
        	newNumber = newString.length() == 0 ? INVALID_NUMBER : new Double(newString);
        } catch (NumberFormatException e) {
        	// Unparsable text is replaced by the existing number, so the comparison is between a
        	// value and itself.
        	newNumber = existingNumber;
        }
        return !Log.equal(existingNumber, newNumber);
	}

    /**
     * Formats the given value without decimals when it is whole, otherwise
     * with two decimal places.
     * 
     * @param val The value to format.
     */
    public static String formatNumber(final double val) {
        // A value is whole when it equals its int cast: 3.0 gives "3" and 3.2 gives "3.20". Values
        // beyond the int range take the two-decimal format.
        return val == (int) val ? SHORT_FORMAT.format(val) : PRICE_FORMAT
                        .format(val);
    }

	void syncTicksFromText() {
		final String tickOffsetString = tickOffsetField.getText();
		// Blank text falls back to selectedTicks, and unparsable text does too. For example, "12"
		// gives a size hint of 120, and blank text with selectedTicks 3 gives 30.
		Integer tickOffset = Log.isEmpty(tickOffsetString) ? selectedTicks : null; //default to selected value
		try {
			tickOffset = tickOffset == null ? new Integer(tickOffsetString) : tickOffset;
		} catch (NumberFormatException e) {
			tickOffset = selectedTicks;
		}
		updateSizeFromTicks(tickOffset.intValue());
	}

	void syncValueFromText() {
		final String valueString = valueField.getText();
		// Blank text falls back to the stored limit. The 0 marks "parse the text". If both the
		// text is blank and the stored limit is 0, the parse throws and the catch supplies the
		// stored 0.
		double totalValue = Log.isEmpty(valueString) ? this.totalValue : 0;
		try {
			totalValue = totalValue == 0 ? new Double(valueString) : totalValue;
		} catch (NumberFormatException e) {
			totalValue = this.totalValue;
		}
		updateTotalFromValue(totalValue);
	}

    /**
     * Non-negative integer ticks, shown only for non-default contract types.
     */
    private final JTextField ticksField = new BoundedIntegerField(0,
                    Integer.MAX_VALUE, 8);
    private final JTextField percentField = DecimalField
                    .create(6, false);
    private final TextLabel percentLabel = TextLabel
                    .of(DefaultLocationTag.OFFSET_LABEL.label());
    private final DecimalField valueField = DecimalField
                    .create(10, false);
    private final TextLabel valueLabel = TextLabel
                    .of(DefaultLocationTag.VALUE_LABEL.label());
    private final JComboBox<String> currencyCombo = new JComboBox<String>();
    /**
     * Only a placeholder until the first loadOrder installs the field built by createPriceField.
     */
    private NumberTextField tickOffsetField = new TickTextField(
                    0, Integer.MAX_VALUE, 8, DefaultLocationTag.TICK_OFFSET);
    /**
     * Fallback tick offset when the offset text is blank or unparsable.
     */
    private int selectedTicks;
    /**
     * Fallback for syncValueFromText when the value text is blank or unparsable.
     */
    private double totalValue;
	/**
	 * Holds the price rows that layoutPriceRows rebuilds.
	 */
	private final RowPanel mainPanel = new RowPanel(true);
	/**
	 * Holds the limit rows; it is on screen only when settings show algorithm limits.
	 */
	private final RowPanel valuePanel = new RowPanel(true);
	private NumberTextField sizeField = new NumberTextField(0,
    				Integer.MAX_VALUE, 8, DefaultLocationTag.TICK_OFFSET);
    private final TextLabel sizeLabel = TextLabel
    				.of(DefaultLocationTag.SIZE_LABEL.label());
    private DecimalField totalValueField = DecimalField
	    			.create(8, false);
    private final TextLabel totalValueLabel = TextLabel
	    			.of(DefaultLocationTag.TOTAL_VALUE_LABEL.label());
    private final TextLabel unitLabel = TextLabel
                    .of(DefaultLocationTag.UNIT_LABEL.label());
    private int rowCount;
}
