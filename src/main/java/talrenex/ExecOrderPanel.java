package talrenex;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.Cell;
import jclient.ClientContext;

import jfix.FixOrderState;

import ji18n.Language;

import trader.order.OrderSource;
import trader.order.cross.xml.OrderLiquidityData;

/**
 * The trades table of the trades window. A right click on a row opens its order's menu, whose
 * Modify and Submit changes the order's quantity and submits it: a working order is modified, a
 * filled one is submitted again as a new order. A double-click on a row opens its order's details.
 */
class ExecOrderPanel extends JPanel
{
    private final JTable table;
    private final ExecReportTableModel model;
    private final ModifySubmitMenu menu;

    ExecOrderPanel(JTable table, ExecReportTableModel model, ClientContext context)
    {
        super(new BorderLayout());
        this.table = table;
        this.model = model;
        menu = new ModifySubmitMenu(this, context);
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.addMouseListener(new MouseAdapter() {
            // Both press and release are handled because the popup trigger comes on press on some
            // platforms and on release on others.
            public void mousePressed(MouseEvent e) { showMenu(e); }
            public void mouseReleased(MouseEvent e) { showMenu(e); }
            public void mouseClicked(MouseEvent e) { if (e.getClickCount() == 2) showDetails(e); }
        });
    }

    /** selects the clicked row and opens the menu on its order */
    void showMenu(MouseEvent e)
    {
        int row = table.rowAtPoint(e.getPoint());
        // Skips events that are not the popup trigger, and clicks below the last row, where
        // rowAtPoint gives -1.
        if (!e.isPopupTrigger() || row < 0) return;
        table.setRowSelectionInterval(row, row);
        // The view row is converted to a model row, so the right report is taken when the table is
        // sorted.
        Cell order = model.getReport(table.convertRowIndexToModel(row)).getOrder();
        // A report without an order still opens the menu, with no order set.
        menu.setOrder(order == null ? null : new ExecOrder(order, this));
        menu.show(table, e.getX(), e.getY());
    }

    /**
     * Opens the details of the double-clicked row's order with its liquidity: the server reports a
     * fill of the whole order, so a filled order found its whole quantity, any other none yet.
     */
    void showDetails(MouseEvent e)
    {
        int row = table.rowAtPoint(e.getPoint());
        if (row < 0) return;
        ExecReportElement report = model.getReport(table.convertRowIndexToModel(row));
        Cell order = report.getOrder();
        if (order == null) return;
        double quantity = order.getQuantity();
        // Example: a 100-lot order in SUCCEEDED state shows 100 filled and 0 left; any other state
        // shows 0 filled and 100 left.
        double filled = order.getState() == FixOrderState.SUCCEEDED ? quantity : 0;
        LiquidityOrderWindow window = new LiquidityOrderWindow(
                (JFrame) SwingUtilities.getWindowAncestor(this),
                new OrderLiquidityData(filled, quantity - filled), new OrderViewModel(report));
        window.setLocationRelativeTo(this);
        window.setVisible(true);
    }

    /** shows the order's new data: repaints the table and updates the menu when it is on the order */
    void refresh(ExecOrder order)
    {
        table.repaint();
        // Compares by reference, so the menu is updated only when it is showing this very order.
        if (menu.currentOrder == order) menu.setOrder(order);
    }

    ModifySubmitMenu getMenu()
    {
        return menu;
    }

    /** asks the new quantity of the order, then submits it; a text that is no size is refused and asked again */
    void modifyAndSubmit(ExecOrder execOrder)
    {
        Cell order = execOrder.getOrder();
        // Fills the dialog with the whole current quantity; a fraction is dropped, so 10.5 shows
        // as 10.
        String quantity = Long.toString((long) order.getQuantity());
        double size;
        while (true)
        {
            quantity = JOptionPane.showInputDialog(this, Language.get("Quantity"), quantity);
            // Cancel, which gives null, or a blank entry ends without submitting anything.
            if (quantity == null || quantity.trim().length() == 0) return;
            try
            {
                size = feature.market.SizeParser.parse(quantity);
                break;
            }
            catch (trader.common.ScanException e)
            {
                e.show(this);
            }
        }
        // A working order is changed in place; otherwise a copy carries the new size and goes out
        // as a new order.
        Cell submitted = order.isModifiable() ? order : new Cell(order);
        submitted.setQuantity(size);
        ClientContext.getInstance().getOrderMonitor().placeOrder(submitted, OrderSource.USER);
    }
}
