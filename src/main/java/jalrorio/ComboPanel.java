/*
 * A Swing panel that shows the combo-order options for one selected order, loads them from the
 * order's attributes and writes them back. setCurrentOrder records the order and its combo flags,
 * fills the widgets from the attributes, and then calls rebuildLayout. rebuildLayout chooses which
 * rows to show from the order settings and the combo kind. validateDisplaySize checks the typed
 * input, and applyToOrder stores the widget values into the attributes and clears the attributes
 * of options that are hidden. The fields currentOrder, comboActive and comboType are read by every
 * visibility check, and setComboState can change the two flags and redo the layout without
 * reloading the widgets.
 */
package jalrorio;

import norrivio.attribs.combo.ConvertLeg2ToMktOffset;
import norrivio.attribs.combo.ConvertLeg2ToMktTime1;
import norrivio.attribs.combo.ConvertLeg2ToMktTime2;
import norrivio.attribs.combo.DontLeginNext;
import norrivio.attribs.combo.LeginPrio;
import norrivio.attribs.combo.MaxSegmentSize;
import norrivio.components.AttributeCheckBox;
import norrivio.components.AttributeTextField;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

import feature.configure.order.OffsetOptionField;
import feature.configure.order.TimeOptionField;
import feature.selector.SelectorTypes;

import jclient.Cell;

import jclient.ClientContext;

import ji18n.Language;

import jibtypes.ComboKind;
import jibtypes.OrderSettings;

import veldaren.BaseComboBox;
import veldaren.SpringGridLayout;

import jutils.ParseUtils;
import jutils.Log;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagLabel;
import trader.order.entry.FieldRow;

import scanner.Leg;

/**
 * Order properties for combo orders.
 */
public class ComboPanel extends JPanel {

    /**
     * First entry of legIndexCombo, meaning no leg priority; applyToOrder stores its index 0 as
     * -1.
     */
    private static final String NONE_OPTION = "None";

    /**
     * When true, rebuildLayout places the rows two to a line; otherwise it uses one column.
     */
    private final boolean twoColumns;

    /**
     * Holds NONE_OPTION followed by one label per contract leg, so a selected index equals the leg
     * index plus one.
     */
    private final BaseComboBox legIndexCombo = new BaseComboBox();
    private final AttributeTextField displaySizeField = new AttributeTextField(MaxSegmentSize.instance,5);
    private final AttributeCheckBox dontLeginNextBox = new AttributeCheckBox(DontLeginNext.instance);
    
    private final TimeOptionField convertTime1Option = new TimeOptionField(
            ConvertLeg2ToMktTime1.class,Language.get("Convert_second_leg_to_market_time_1"),Language.get("seconds"));
    private final TimeOptionField convertTime2Option = new TimeOptionField(
            ConvertLeg2ToMktTime2.class,Language.get("Convert_second_leg_to_market_time_2_header"),
            Language.get("Convert_second_leg_to_market_time_2_tail"));
    private final OffsetOptionField convertOffsetOption = new OffsetOptionField();
    
    private final JPanel layoutPanel = new JPanel(new SpringLayout());

    /**
     * Stays null until setCurrentOrder runs; getCurrentState falls back to default settings while
     * it is null.
     */
    private Cell currentOrder;
    private boolean comboActive;
    private ComboKind comboType;

    //----------------------------------------------------------------------------------------------

    /** @return the client context. */
    public static ClientContext getInstance() {
        // Each static check in this class reads the selector manager and the order settings
        // through this context.
        return ClientContext.current();
    }

    //----------------------------------------------------------------------------------------------

    /**
     * Create panel.
     */
    public ComboPanel(boolean twoColumns) {
        // The NORTH position keeps the option grid at the top at its preferred height.
        super(new BorderLayout());
        add(layoutPanel,BorderLayout.NORTH);
        this.twoColumns = twoColumns;
    }

    /**
     * @param order the order
     * @return true if the combo panel should be visible for the given order.
     */
    public static boolean isComboApplicable(Cell order) {
        // The do/while(false) only scopes cc; the method returns false before any order check when
        // the combo selector is disabled.
        do {
            ClientContext cc = getInstance();
            if (!cc.getSelectorManager().isEnabled(SelectorTypes.COMBO)) return false;
        } while (false);

        ClientContext cc = getInstance();
        OrderSettings settings = cc.settingsFor(order);

        if (order == Cell.EMPTY) return false;
        if (order == null) return false;
        boolean isRoute = order.getContract().isCombo();
        if (!isRoute) return false;
        // Any one of these three settings makes the panel applicable; otherwise only an active
        // DYNAMIC combo does.
        if (settings.hasFirstFillLeg()) return true;
        if (settings.hasDisplaySize()) return true;
        if (settings.hasConvertToMarket()) return true;

        if (isCombinationType(order.getAttributes().isComboActive(),order.comboKind())) return true;
        return false;
    }

    private OrderSettings getCurrentState() {
        return currentOrder != null ? getInstance().settingsFor(currentOrder) : jibtypes.OrderSettings.DEFAULT;
    }

    /** Set the combination type. */
    public void setComboState(boolean comboActive, ComboKind comboType) {
        this.comboActive = comboActive;
        this.comboType = comboType;
        rebuildLayout();
    }

    /**
     * True only when the combo is active and its kind is exactly DYNAMIC, which is also the
     * condition for showing the dont-leg-in checkbox.
     */
    private static boolean isCombinationType(boolean comboActive, ComboKind comboType) {
        if (!comboActive) return false;
        return comboType == jibtypes.ComboKind.DYNAMIC;
    }

    /** @return true if the "convert to market order" option is supposed to be shown. */
    private boolean isComboOptionsVisible() {
        // Each break done leads to return false, so comboActive is returned only for a combo
        // contract with legs, the convert-to-market setting, and a kind whose base is STANDARD.
        done: do {
            if (currentOrder == null) break done;
            if (! currentOrder.getContract().isCombo()) break done;
            if (currentOrder.getContract().getLegs().isEmpty()) break done;
            if ( !getCurrentState().hasConvertToMarket()) break done;
            if (comboType == null) break done;
            if (comboType.base() != jibtypes.ComboKind.STANDARD) break done;
            return comboActive;
        } while (false);
        return false;
    }

    /** @return true if the first-fill leg option should be visible */
    private boolean isFirstFillLegShown() {
        // The option needs an active combo, the first-fill-leg setting and a contract that
        // supports leg-in.
        done: do {
            if ( ! comboActive) break done;
            if (! getCurrentState().hasFirstFillLeg()) break done;
            if (! currentOrder.getContract().isLegInSupported()) break done;
            return true;
        } while (false);
        return false;
    }

    /**
     * Rebuild this panel.
     */
    private void rebuildLayout() {
        // Clears the previous rows, so each call adds the widgets again in the current order.
        layoutPanel.removeAll();
        // Counts the components added, each of which fills one grid cell.
        int maxRow = 0;
        {
            if (isFirstFillLegShown()) {
                FieldRow row = new FieldRow(2);
                row.add(new TagLabel("First_fill_leg_index"));
                row.add(legIndexCombo);
                layoutPanel.add(row);
                maxRow ++;
            }
        }
        {
            if (getCurrentState().hasDisplaySize()) {
                FieldRow row = new FieldRow(2);
                row.add(TagLabel.createIconLabel(DefaultLocationTag.INFO,Language.get("Combo_display_tips")));
                row.add(displaySizeField);
                layoutPanel.add(row);
                maxRow++;
            }
        }
        if (isCombinationType(comboActive,comboType)) {
            FieldRow row = new FieldRow(2);
            row.add(dontLeginNextBox);
            // The empty panel fills the second cell of the checkbox row.
            row.add(new JPanel());
            layoutPanel.add(row);
            maxRow ++;
        }
        // The convert-to-market block adds four separate cells: a header and three option fields.
        if (isComboOptionsVisible()) {
            layoutPanel.add(new TagLabel("Convert_second_leg_to_market"));
            maxRow++;
            layoutPanel.add(convertTime1Option);
            maxRow++;
            layoutPanel.add(convertTime2Option);
            maxRow++;
            layoutPanel.add(convertOffsetOption);
            maxRow++;
        }
        // Example: with maxRow 5 and two columns there are (5+1)/2 = 3 rows, and the odd count
        // adds one blank panel so the grid gets exactly 6 cells.
        int numRows = twoColumns ? (maxRow+1)/2 : maxRow;
        int numColumns = twoColumns ? 2 : 1;
        if (twoColumns && (maxRow % 2) != 0) {
            layoutPanel.add(new JPanel());
        }
        SpringGridLayout.makeCompactGrid(layoutPanel,numRows,numColumns,4,0,0,6);
    }

    /** Apply the selected order. */
    public void setCurrentOrder(Cell currentOrder) {
        this.currentOrder = currentOrder;
        // The flags come from the order itself and replace any values set earlier through
        // setComboState.
        this.comboActive = currentOrder.getAttributes().isComboActive();
        this.comboType = currentOrder.comboKind();
        done: do {
            // An order that is not applicable skips every widget load and leaves the panel empty.
            if (! isComboApplicable(currentOrder)) break done;
            if (isFirstFillLegShown()) {
                legIndexCombo.removeAllItems();
                legIndexCombo.addItem(NONE_OPTION);
                int i;
                for (i = 0; i < currentOrder.getContract().getLegs().size(); i++) {
                    Leg leg = currentOrder.getContract().getLegs().get(i);
                    legIndexCombo.addItem(leg.label());
                }
                // Integer.MAX_VALUE or a negative priority selects None at index 0; otherwise leg
                // i maps to index i+1, for example priority 1 selects index 2.
                i = currentOrder.getAttributes().getLeginPrio();
                legIndexCombo.setSelectedIndex(i==Integer.MAX_VALUE ? 0 : (i < 0 ? 0 : i + 1));
            }
            if (getCurrentState().hasDisplaySize()) {
                displaySizeField.load(currentOrder.getPriceFormatter(), currentOrder);
            }
            {
                // The checkbox and the conversion fields are loaded whether or not rebuildLayout
                // later shows them.
                dontLeginNextBox.binding().load(currentOrder);
            }
            {
                convertTime1Option.load(currentOrder.getAttributes());
                convertTime2Option.load(currentOrder.getAttributes());
                convertOffsetOption.load(currentOrder.getAttributes());                
            }
            // The layout is rebuilt after loading so that its visibility checks use the new
            // order's state.
            rebuildLayout();
            return;
        } while (false);
        layoutPanel.removeAll();
    }

    /**
     * Validate the user input and throw an exception if invalid.
     * @throws ScanException if an invalid input is encountered.
     */
    public void validateDisplaySize(int maxDisplaySize) throws ScanException {
        // Blank display-size text passes. With maxDisplaySize 100, the text "0" or "150" throws
        // and "50" passes. The conversion fields are checked only when they are visible.
        done: do {
            if (currentOrder == null) break done;
            if (!currentOrder.getContract().isCombo()) break done;
            if (getCurrentState().hasDisplaySize()) {
                if (Log.hasText(displaySizeField.getText())) {
                    int size = ParseUtils.parseInt(displaySizeField.getText());
                    if (size == 0 || size > maxDisplaySize) {
                        throw new ScanException(Language.get("Invalid_combo_display_size"));
                    }
                }
            }
            if ( !isComboOptionsVisible())break done;
            convertTime1Option.checkInput();
            convertTime2Option.checkInput();
            convertOffsetOption.checkInput();
            return;
        } while (false);
    }

    /**
     * Writes the widget values into the current order's attributes and does nothing when there is
     * no order or the contract is not a combo.
     */
    public void applyToOrder() {
        done: do {
            if (currentOrder == null) break done;
            if (!currentOrder.getContract().isCombo()) break done;
            if (isFirstFillLegShown()) {
                // Turns the combo index back into a priority: None gives -1 and the first leg
                // gives 0.
                currentOrder.getAttributes().setLeginPrio(legIndexCombo.getSelectedIndex()-1);
            } else {
                currentOrder.getAttributes().clear(LeginPrio.prio);
            }
            if (getCurrentState().hasDisplaySize()) {
                try {
                    // An empty field removes MaxSegmentSize instead of storing a value. A
                    // ScanException thrown while storing is dropped here, so invalid text is
                    // reported only through validateDisplaySize.
                    if (displaySizeField.isEmpty()) {
                        currentOrder.getAttributes().remove(MaxSegmentSize.class);
                    } else {
                        displaySizeField.store(currentOrder,currentOrder.getPriceFormatter());
                    }
                } catch (ScanException ex) {
                    //do nothing.
                }
            }
            {
                // When the checkbox is disabled, DontLeginNext is cleared rather than stored.
                if (dontLeginNextBox.isEnabled()) {
                    dontLeginNextBox.binding().store(currentOrder);
                } else {
                    currentOrder.getAttributes().clear(DontLeginNext.instance);
                }                
            }
            // Visible conversion options are stored and the method returns before the clears
            // below, which run only when the options are hidden.
            if (isComboOptionsVisible()){
                convertTime1Option.store(currentOrder.getAttributes());
                convertTime2Option.store(currentOrder.getAttributes());
                convertOffsetOption.store(currentOrder.getAttributes());
                return;
            }
            currentOrder.getAttributes().clear(ConvertLeg2ToMktTime1.instance);
            currentOrder.getAttributes().clear(ConvertLeg2ToMktTime2.instance);
            currentOrder.getAttributes().clear(ConvertLeg2ToMktOffset.instance);
        } while (false);
    }
}
