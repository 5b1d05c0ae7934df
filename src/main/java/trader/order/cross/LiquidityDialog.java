package trader.order.cross;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.order.cross.xml.OrderLiquidityData;

/**
 * A dialog of an order's liquidity: the quantity filled and the quantity still open, each with its
 * share of the order's quantity. Subclasses fill the content panel above
 * it and give the buttons below.
 */
public abstract class LiquidityDialog extends JDialog {
    /**
     * Thousands grouped, at most two decimals: 12345.678 shows as 12,345.68.
     */
    private static final DecimalFormat QUANTITY = new DecimalFormat("#,##0.##");
    /**
     * A ratio as a percent with at most one decimal: 0.4567 shows as 45.7%.
     */
    private static final DecimalFormat PERCENT = new DecimalFormat("0.#%");

    /** the subclass's part of the dialog, above the liquidity */
    protected final JPanel contentPanel = new JPanel();

    protected LiquidityDialog(JFrame parent, OrderLiquidityData data, double quantity) {
        super(parent, Language.get("Order_Liquidity"));
        // Two rows of label and value: filled, then open.
        JPanel liquidity = new JPanel(new GridLayout(2, 2, 10, 2));
        liquidity.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        addLine(liquidity, "Filled", data.getFilledQuantity(), quantity);
        addLine(liquidity, "Open_Quantity", data.getOpenQuantity(), quantity);
        JPanel center = new JPanel(new BorderLayout());
        center.add(contentPanel, BorderLayout.CENTER);
        center.add(liquidity, BorderLayout.SOUTH);
        getContentPane().add(center, BorderLayout.CENTER);
        // createButtonPanel runs inside this constructor, before the subclass's own fields are
        // set, so it must not rely on them.
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    }

    /** a line of the quantity and, for an order of some quantity, its share of it */
    private static void addLine(JPanel panel, String key, double part, double quantity) {
        panel.add(new JLabel(Language.get(key)));
        // No share for a zero or negative quantity, so nothing divides by zero; e.g. 250 of 1000
        // shows 250 (25%).
        String share = quantity > 0 ? " (" + PERCENT.format(part / quantity) + ")" : "";
        panel.add(new JLabel(QUANTITY.format(part) + share));
    }

    /** the dialog's buttons */
    protected abstract JPanel createButtonPanel();
}
