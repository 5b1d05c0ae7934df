package trader.order.entry;

import feature.destination.Destinations;
import feature.selector.SelectionItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import java.awt.event.ActionListener;

import jclient.Cell;
import jclient.ClientContext;

import jfix.Contract2;

import jibtypes.Destination;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.NumberParser;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolders;
import norrivio.components.AttributeCheckBox;
import norrivio.components.AttributeTextField;

import trader.common.ScanException;
import trader.common.composite.ComponentElement;

/**
 * Base of the order ticket's field panels: one row a field, each with its label, for the order
 * the ticket (the container) edits.
 */
public abstract class OrderEntryBase extends JPanel {

    /** The entry of the account combos that leaves the account to the default */
    public static final Object DEFAULT_ITEM = trader.common.tag.DefaultLocationTag.DEFAULT;

    /** Width of the label column. */
    public static final int LABEL_WIDTH = 110;

    /**
     * Required: the getters below call it with no null check. The element may be null;
     * getFeatureTag allows for that.
     */
    private final OrderEntryContainer container;
    private final ComponentElement element;

    protected OrderEntryBase(OrderEntryContainer container, ComponentElement element) {
        this.container = container;
        this.element = element;
        // Rows stack top to bottom; createRow caps each row's height so the box layout does not
        // stretch them.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /* ---------------------------
       What the panel does for the ticket
       --------------------------- */

    protected abstract boolean isOffsetEnabled();

    protected abstract SelectionItem[] getSelectors();

    public abstract boolean isSelectorSupported(SelectionItem selector);

    public abstract void validateAttributes() throws OrderValidationException;

    public abstract void loadFromOrder();

    public abstract void onUpdate(int tradeEvent);

    public abstract void validateInput() throws ScanException;

    public abstract void saveToOrder() throws ScanException;

    public abstract Destinations getDestinationOrder();

    public abstract void dispose();

    /* ---------------------------
       The order and the ticket
       --------------------------- */

    public ComponentElement getElement() {
        return element;
    }

    private ComponentElement.DisplayMode displayMode = ComponentElement.DisplayMode.SHOW;

    /** how the panel shows among the ticket's tabs */
    public ComponentElement.DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(ComponentElement.DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /** the feature that turns the panel on: the one named by its element's key, else by its class */
    public SelectionItem getFeatureTag() {
        // Without an element, all panels of one class share the same feature tag.
        return new SelectionItem(element != null ? element.getKey() : getClass().getSimpleName());
    }

    public Cell getCell() {
        return container.getCell();
    }

    public OrderType getOrderType() {
        return getCell().getOrderType();
    }

    protected OrderEntrySettings getSettings() {
        return container.getSettings();
    }

    protected ClientContext getClientContext() {
        return ClientContext.current();
    }

    protected Destination getDestination() {
        return container.getDestination();
    }

    protected String getExchangeName() {
        return container.getExchangeName();
    }

    protected String getAlgoName() {
        return container.getAlgoName();
    }

    protected double getMarketPrice() {
        return container.getMarketPrice();
    }

    protected boolean isExpanded() {
        return container.isExpanded();
    }

    protected MarketRules getMarketRules() {
        return getCell().getMarketRules();
    }

    protected Contract2 getContractType() {
        return getCell().getContractType();
    }

    protected String getPriceLabel() {
        return getCell().getPriceLabel();
    }

    protected String getPriceHint() {
        return getCell().getPriceHint();
    }

    /** The order whose quantity turns cash amounts into prices. */
    protected Cell getQuantityContext() {
        return getCell();
    }

    /** A parent offset is used when the order asks for one and offsets may be edited. */
    protected boolean hasParentOffset() {
        return isOffsetEnabled() && getCell().getAttributes().usesParentOffset();
    }

    protected boolean isOrderTypeEditable() {
        return !getSettings().isReadOnly();
    }

    protected boolean isAttributeSupported(Attribute attribute) {
        // With no order loaded, every attribute is unsupported and disabled.
        return (getCell() != null) && attribute.isSupported(getCell(), collectAttributes());
    }

    protected boolean isAttributeEnabled(Attribute attribute) {
        // A read-only ticket disables every attribute, whatever the order allows.
        return (getCell() != null) && !getSettings().isReadOnly()
                && attribute.isEnabledFor(getCell(), collectAttributes());
    }

    protected void updateAttributeField(AttributeTextField field) {
        // The enabled state is set even on hidden fields, so it is right once they show again.
        setFieldEnabled(field, isAttributeEnabled(field.getAttribute()));
        field.setVisible(isAttributeSupported(field.getAttribute()));
    }

    private Attributes collectAttributes() {
        return AttributeHolders.collect(getCell(), getOrderType());
    }

    /* ---------------------------
       Prices
       --------------------------- */

    protected double parsePrice(JTextField field) throws ScanException {
        double price = NumberParser.parseDouble(field.getText().trim());
        // Double.MAX_VALUE, the no-price value getMarketPrice also uses, is rejected like NaN;
        // zero and negatives pass on to validatePrice.
        if ((price == Double.MAX_VALUE) || Double.isNaN(price)) {
            throw ScanException.forField("Invalid_price", field);
        }
        return price;
    }

    /** Prices must be above zero. */
    protected void validatePrice(double price, JTextField field) throws ScanException {
        // Zero fails too. NaN compares false and would pass here, which is why parsePrice rejects
        // it first.
        if (price <= 0d) {
            throw ScanException.forField("Invalid_price", field);
        }
    }

    /* ---------------------------
       Fields
       --------------------------- */

    protected void setFieldEnabled(Component field, boolean enabled) {
        field.setEnabled(enabled);
    }

    protected void setFieldEditable(Component field, boolean editable) {
        // A spinner's text sits in its editor; with a DefaultEditor its formatted text field is
        // made read-only, not the spinner.
        Component editor = (field instanceof JSpinner) ? ((JSpinner) field).getEditor() : field;
        if (editor instanceof JSpinner.DefaultEditor) {
            editor = ((JSpinner.DefaultEditor) editor).getTextField();
        }
        if (editor instanceof JTextComponent) {
            ((JTextComponent) editor).setEditable(editable);
        } else {
            // Components with no text, such as check boxes, are disabled instead; a spinner whose
            // editor holds no text is disabled whole.
            field.setEnabled(editable);
        }
    }

    protected void revalidateLayout() {
        revalidate();
        repaint();
    }

    /* ---------------------------
       Rows
       --------------------------- */

    /** Starts the rows afresh; the panel builds its rows after this. */
    protected void refreshDestinationTableLayoutPlaceholder() {
        removeAll();
        revalidateLayout();
    }

    /**
     * Adds a row for the field, labelled by the language key.
     */
    @Override
    public Component add(String key, Component field) {
        // The string is a language key for the row's label, not the layout constraint name
        // Container.add usually takes.
        return addRow(new FieldLabel(key, field), field);
    }

    protected JPanel createRow(JLabel label, Component... fields) {
        JPanel row = new JPanel(new BorderLayout(5, 0));
        row.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        // A fixed label width lines up the fields of all rows; only the height follows the text.
        label.setPreferredSize(new Dimension(LABEL_WIDTH, label.getPreferredSize().height));
        row.add(label, BorderLayout.WEST);
        // Needs at least one field: with none, fields[0] below throws.
        if (fields.length == 1) {
            row.add(fields[0], BorderLayout.CENTER);
        } else {
            // The first field takes the room left by the others, as a price field beside its unit.
            JPanel group = new JPanel(new BorderLayout(5, 0));
            JPanel others = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            group.add(fields[0], BorderLayout.CENTER);
            for (int i = 1; i < fields.length; i++) {
                others.add(fields[i]);
            }
            group.add(others, BorderLayout.EAST);
            row.add(group, BorderLayout.CENTER);
        }
        // Must come after the children are added, since it measures them; rows cannot grow taller,
        // while width stays free.
        row.setMaximumSize(new Dimension(Integer.MAX_VALUE, row.getPreferredSize().height));
        return row;
    }

    protected Component addRow(JLabel label, Component... fields) {
        return add(createRow(label, fields));
    }

    protected Component addFieldRow(JLabel label, JTextField field) {
        return addRow(label, field);
    }

    /**
     * Adds a row for a check box, labelled by the language key; the action runs when it is
     * clicked.
     */
    protected Component addCheckRow(String key, AttributeCheckBox checkBox, ActionListener action) {
        // Each call adds another listener, so calling twice for one box runs the action twice per
        // click.
        checkBox.addActionListener(action);
        // The wrapper keeps the check box at its own size instead of filling the row's center.
        JPanel box = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        box.add(checkBox);
        return addRow(new FieldLabel(key, checkBox), box);
    }
}
