package trader.common.buttons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

import lannovio.BookConfig;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionListener;

import trader.configuration.data.button.ButtonsMgr;

/**
 * The configured trading buttons of a window, which run their commands through the hotkeys of the
 * window's settings on what the window has selected: they are enabled while something is.
 */
@SuppressWarnings("serial")
public class ButtonPanel extends JPanel implements SelectionListener {
    private final ButtonsMgr buttons;
    /** the window's own panel of the buttons */
    private final JPanel panel;

    public ButtonPanel(BookConfig config, ButtonsMgr buttons) {
        super(new BorderLayout());
        this.buttons = buttons;
        // The manager is set up before its panel is built; each constructor keeps this order.
        buttons.init(config.getMenuContext(), this);
        panel = buttons.addPanel();
        add(panel, BorderLayout.CENTER);
    }

    /**
     * This panel itself is the panel.
     */
    public ButtonPanel getPanel() {
        return this;
    }

    public void setColor(Color color) {
        setBackground(color);
        panel.setBackground(color);
    }

    /** Builds the buttons again from the settings. */
    public void refresh() {
        buttons.refresh();
    }

    public void selectionChanged(OrderRecord[] records) {
        for (Component button : panel.getComponents()) {
            // All buttons are enabled when at least one record is selected, none when the array is
            // empty; records must not be null.
            button.setEnabled(records.length > 0);
        }
    }

    public void destroy() {
        // The panel leaves this container and the manager both.
        remove(panel);
        buttons.removePanel(panel);
    }

    /** The buttons of a window whose settings are the rebalance window's: they act through its hotkeys. */
    public ButtonPanel(trader.rebalance.data.RebalanceConfig config, ButtonsMgr buttons) {
        super(new BorderLayout());
        this.buttons = buttons;
        // This constructor and the next give the manager a hotkey manager rather than a menu
        // context.
        buttons.init(config.getHotkeyMgr(), this);
        panel = buttons.addPanel();
        add(panel, BorderLayout.CENTER);
    }

    /** A button of the panel, named by its tag. */
    protected trader.common.tag.TagButton createButton(trader.common.tag.Tag tag) {
        return new trader.common.tag.TagButton(tag);
    }

    /** The buttons are enabled while the selection holds something. */
    public void setSelection(pelbetec.selection.Selection selection) {
        // A null selection counts as empty and disables the buttons.
        pelbetec.selection.SelectionItem[] items = selection == null ? new pelbetec.selection.SelectionItem[0] : selection.getItems();
        OrderRecord[] records = new OrderRecord[items.length];
        for (int i = 0; i < items.length; i++) {
            records[i] = items[i].getRecord();
        }
        selectionChanged(records);
    }

    // --- the buttons of a trader window whose settings are a trader configuration (an option trader's)

    private pelbetec.selection.SelectionSource selectionSource;

    /** The buttons of a window whose settings are the trader configuration: they act through its hotkeys. */
    public ButtonPanel(trader.configuration.data.TraderConfig config, ButtonsMgr buttons) {
        super(new BorderLayout());
        this.buttons = buttons;
        buttons.init(config.getHotkeyMgr(), this);
        panel = buttons.addPanel();
        add(panel, BorderLayout.CENTER);
    }

    public ButtonsMgr getButtons() {
        return buttons;
    }

    /** the panel as a part of its page */
    public ButtonPanel getContainer() {
        return this;
    }

    /** Builds the buttons again from the settings. */
    public void updateConfig() {
        // The same as refresh.
        refresh();
    }

    public void dispose() {
        destroy();
        // Unlike destroy, dispose also drops the selection source.
        selectionSource = null;
    }

    /** where the buttons' commands take their selection from */
    public void setSelectionSource(pelbetec.selection.SelectionSource source) {
        selectionSource = source;
    }

    public pelbetec.selection.SelectionSource getSelectionSource() {
        return selectionSource;
    }

    public void applyBackground(Color color) {
        setColor(color);
    }
}
