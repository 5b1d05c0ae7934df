package feature.namedef;

import javax.swing.JOptionPane;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.order.TickerOrderConfigPanel;

import ji18n.Language;

import jfix.OrderKind;

import jutils.Log;

import veldaren.newpage.PageSettings;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * A named set of order defaults as the order entry applies it.
 */
public class NamedDefaults {
    private final OrderDefault order;

    private NamedDefaults(OrderDefault order) {
        this.order = order;
    }

    /** the defaults of an order default found by its name */
    public static NamedDefaults wrap(Object order) {
        // The object must be an OrderDefault, or the cast throws ClassCastException; null wraps to
        // defaults with no order.
        return new NamedDefaults((OrderDefault) order);
    }

    /**
     * Edits the order defaults the page's settings name, as those of the generic stock ticker; a
     * page naming none takes its own, under the page's name. Confirmed, the defaults are kept
     * under that name.
     */
    public static void edit(PageSettings settings) {
        if (settings.getDefaultKey() == null) {
            // A page without a key gets one, named after the page or else "Default". The key stays
            // set even when the dialog is cancelled.
            settings.setDefaultKey(new NamedDefaultKey(Log.isNotEmpty(settings.getName()) ? settings.getName() : "Default"));
        }
        String name = settings.getDefaultKey().getName();
        jclient.OrderDefaults defaults = ClientContext.getInstance().getOrderDefaults();
        // The panel edits the defaults as those of a generic USD stock, so the link names no real
        // contract.
        OrderDefaultLink link = new OrderDefaultLink(new Instrument2(0, "", "", "USD", "STK", ""), false, name);
        OrderDefault order = defaults.find(name, OrderKind.DEFAULT);
        TickerOrderConfigPanel panel = new TickerOrderConfigPanel();
        panel.updateSelection(link);
        // A name with no saved defaults starts from new ones built for the link's ticker.
        panel.apply(link, order != null ? order : OrderDefault.create(link.getTicker(), name));
        if (JOptionPane.showConfirmDialog(ClientContext.parentComponent(), panel, Language.get("Order_Defaults"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION && panel.validateInput()) {
            defaults.put(name, OrderKind.DEFAULT, panel.buildOrderDefault());
        }
    }

    /** New orders of the instrument (of any, for null) start from the defaults. */
    public static void apply(NamedDefaults defaults, Instrument2 instrument) {
        ClientContext.getInstance().getOrderDefaults().apply(defaults.order, instrument);
    }
}
