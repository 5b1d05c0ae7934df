package calrelor;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * The options of the gateway's settings page: the logins the gateway makes, order routing (its
 * check box) and the API login (the alternate one), each with the fields of its remote host:port
 * and local port, enabled while its option is on, and the trusted addresses. A check box stores
 * its option in the gateway's login context first, then the field group follows it.
 */
abstract class OptionsPanel extends JPanel {
    /** the text fields of the page */
    static class Fields {
        private final JTextField trustedIps = new JTextField(20);
        private final JTextField orderRoute = new JTextField(20);
        private final JTextField localPort = new JTextField(6);
        private final JTextField apiRoute = new JTextField(20);
        private final JTextField localApiPort = new JTextField(6);

        String trustedIps() {
            return trustedIps.getText().trim();
        }

        String orderRouteText() {
            return orderRoute.getText().trim();
        }

        JTextField orderRouteField() {
            return orderRoute;
        }

        String localPortText() {
            return localPort.getText().trim();
        }

        String apiRouteText() {
            return apiRoute.getText().trim();
        }

        String localApiPortText() {
            return localApiPort.getText().trim();
        }

        /** the order routing fields are enabled while order routing is on */
        void apply() {
            // Reads the login context, not the check box, so the context must hold the option
            // before this runs.
            boolean on = settings().isOrderRouting();
            orderRoute.setEnabled(on);
            localPort.setEnabled(on);
        }

        /** the API login's fields are enabled while the API login is on */
        void applyAlternate() {
            // Like apply, this follows the context's API flag.
            boolean on = settings().isApiFlag();
            apiRoute.setEnabled(on);
            localApiPort.setEnabled(on);
        }

        /** shows the endpoints of the logins */
        void show(LoginInfo orderRouting, LoginInfo api, String trusted) {
            // Shown as "host:port", the form SettingsPanel splits at the last colon.
            orderRoute.setText(orderRouting.connectionSettings().host() + ":" + orderRouting.connectionSettings().port());
            // A local port of 0 shows as "0".
            localPort.setText(String.valueOf(orderRouting.port()));
            apiRoute.setText(api.connectionSettings().host() + ":" + api.connectionSettings().port());
            localApiPort.setText(String.valueOf(api.port()));
            trustedIps.setText(trusted);
        }
    }

    private final JCheckBox orderRouting = new JCheckBox(Language.get("Gateway_Order_Routing"));
    private final JCheckBox apiLogin = new JCheckBox(Language.get("Gateway_API_Account"));
    private final Fields fields = new Fields();

    OptionsPanel() {
        super(new BorderLayout());
        // Two columns and as many rows as needed. Each check box row gets an empty label as its
        // second cell.
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.add(orderRouting);
        form.add(new JLabel());
        form.add(new JLabel(Language.get("Gateway_Order_Route")));
        form.add(fields.orderRoute);
        form.add(new JLabel(Language.get("Gateway_Local_Port")));
        form.add(fields.localPort);
        form.add(apiLogin);
        form.add(new JLabel());
        form.add(new JLabel(Language.get("Gateway_API_Route")));
        form.add(fields.apiRoute);
        form.add(new JLabel(Language.get("Gateway_Local_Api_Port")));
        form.add(fields.localApiPort);
        form.add(new JLabel(Language.get("Gateway_Trusted_IPs")));
        form.add(fields.trustedIps);
        form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // The listeners get the panel and reach its boxes and fields through the static accessors
        // below.
        orderRouting.addActionListener(new SettingToggleListener(this));
        apiLogin.addActionListener(new AlternateToggleListener(this));
        add(form, BorderLayout.CENTER);
    }

    /** sets the check boxes as the options stand, and their fields with them */
    void showOptions(boolean routing, boolean api) {
        orderRouting.setSelected(routing);
        apiLogin.setSelected(api);
        // The context is set as well as the boxes, because apply and applyAlternate read the
        // context.
        settings().setOrderRouting(routing);
        settings().setApiFlag(api);
        // Runs only after both options are stored.
        fields.apply();
        fields.applyAlternate();
    }

    /** the options the check boxes store: the gateway's login context */
    static GatewayLoginContext settings() {
        return GatewayAdapter.loginContext();
    }

    static JCheckBox checkBox(OptionsPanel panel) {
        return panel.orderRouting;
    }

    static JCheckBox alternateCheckBox(OptionsPanel panel) {
        return panel.apiLogin;
    }

    /**
     * Returns the same object as fields.
     */
    static Fields fieldGroup(OptionsPanel panel) {
        return panel.fields;
    }

    static Fields fields(OptionsPanel panel) {
        return panel.fields;
    }
}
