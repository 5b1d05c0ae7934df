package portfolio.view;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

/**
 * The combo of the account window that picks the portfolio view: the account alone or with its
 * linked accounts.
 */
public class ViewTypeComboBox extends JComboBox {

    public ViewTypeComboBox(ListCellRenderer renderer) {
        // The renderer decides how each item shows, such as ViewTypeRenderer's translated text.
        setRenderer(renderer);
    }

    public Object getSelectedValue() {
        return getSelectedItem();
    }
}
