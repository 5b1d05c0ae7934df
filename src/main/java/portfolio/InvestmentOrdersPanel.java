/*
 * Builds a page that shows the given toolbar components in a centered row above a grouped
 * investment orders table. A refresh hands control back to the controller's default page, but only
 * when the page is marked dirty and its table is empty.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.TablePage;

import jcolumn.ColumnRegistry;

import jtable.layout.LayoutMode;

import trader.common.data.table.RowActionListener;
import trader.tab.Tab;

/**
 * Page listing the investment orders below a row of buttons.
 */
public class InvestmentOrdersPanel extends PortfolioPanel {

    /**
     * Starts false, so refreshPage does nothing until setDirty(true) is called, as clearPage in
     * the controller does.
     */
    private boolean dirty;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }


    public InvestmentOrdersPanel(Tab tab, JComponent[] toolbar,
            RowActionListener defaultListener, PortfolioView modelHolder) {

        super(tab, defaultListener, modelHolder);

        modelHolder_ = modelHolder;

        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

        for (final JComponent component : toolbar) {

            buttons.add(component);
        }

        add(buttons, BorderLayout.NORTH);
    }

    private PortfolioView modelHolder_;

    @Override
    protected OrdersTable createTable(TablePage defaultListener_, RowActionListener defaultListener) {

        return  new InvestmentOrdersTable(this, ColumnRegistry.defaultColumns.createLayout(),
                LayoutMode.GROUPED, defaultListener_, defaultListener, this);
    }

   /**
     * {@inheritDoc}
     */
    @Override
    public void refreshPage() {

        if (!dirty) {

            return;
        }

        // A dirty page that still lists orders stays open. Only an empty one triggers
        // restoreDefaultPage.
        if (getTable().getRowCount() != 0) {

            return;
        }

        modelHolder_.getController().restoreDefaultPage();
    }

}
